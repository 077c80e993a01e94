/*
 * Mutable holder for one BusinessLicenseInfo. The reference is stored as passed, so anyone sharing
 * the event sees a later replacement made through the setter.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.BusinessLicenseInfo;

public class CheckBusinessLicenseEvent {
    private BusinessLicenseInfo busineLicenseInfo;

    public CheckBusinessLicenseEvent(BusinessLicenseInfo busineLicenseInfo) {
        this.busineLicenseInfo = busineLicenseInfo;

    }

    public BusinessLicenseInfo getBusineLicenseInfo() {
        return busineLicenseInfo;
    }

    public void setBusineLicenseInfo(BusinessLicenseInfo busineLicenseInfo) {
        this.busineLicenseInfo = busineLicenseInfo;
    }
}
