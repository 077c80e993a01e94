/*
 * Status codes shared by the adapter and both load views, plus two ways to push a status: as a
 * code or as an error.
 */
package com.evdelin.pysy.weight.recyadapter.loadview;

import com.evdelin.pysy.error.ComException;

public interface OnLoadFinish{
    int SUCCESS = 0;
    int NO_DATA = 1;
    int LOADING = 2;
    int FAIL = -1;

    void setLoadState(int state);

    void setLoadState(ComException e);

}
