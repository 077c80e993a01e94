/*
 * Contract for keeping ServiceEditInfo records locally, with each operation returned as an RxJava
 * Observable; AppDbHelper implements it over SQLite.
 */
package com.evdelin.pysy.data.db;

import com.evdelin.pysy.data.bean.ServiceEditInfo;
import com.evdelin.pysy.data.bean.Success;

import io.reactivex.Observable;

public interface DbHelper {

    Observable<Success> saveServiceInfoToDb(ServiceEditInfo info);

    /**
     * Emits true when a row exists.
     */
    Observable<Boolean> hasServiceInfo();

    /**
     * id picks the row to overwrite here, and the row to remove in deleteServiceInfo.
     */
    Observable<Success> updateServiceInfoFromDb(int id,ServiceEditInfo info);

    Observable<ServiceEditInfo> getServiceInfoFromDb();

    Observable<Success> deleteServiceInfo(int id);
    Observable<Success> deleteServiceInfoDb();
}
