/*
 * Implements DbHelper over one SQLite table, service_info, reached through a MyDbHelper built from
 * the injected Context. Each method returns a cold Observable made with Observable.create, so no
 * database work happens until subscription, and the work repeats on every subscription on whatever
 * scheduler the subscriber chooses. Each subscription opens a database, wraps its statement in a
 * transaction, ends the transaction in finally and closes the database. The write methods emit a
 * Success built from "1"; the read methods emit a Boolean or a ServiceEditInfo assembled from the
 * columns.
 */
package com.evdelin.pysy.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evdelin.pysy.data.bean.ServiceEditInfo;
import com.evdelin.pysy.data.bean.Success;
import com.evdelin.pysy.data.bean.UpInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class AppDbHelper implements DbHelper {

    /**
     * Shared by every method; each subscription asks it for a database and closes that database
     * afterwards.
     */
    private  MyDbHelper siDbHelper;

    @Inject
    public AppDbHelper(Context context) {
        siDbHelper=new MyDbHelper(context);
    }

    @Override
    public Observable<Success> saveServiceInfoToDb(final ServiceEditInfo info) {

        return Observable.create(new ObservableOnSubscribe<Success>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Success> e) throws Exception {
                // getWritableDatabase opens the database file, creating it and running
                // MyDbHelper.onCreate the first time.
                SQLiteDatabase db = siDbHelper.getWritableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                try {
                    // The fifteen placeholders bind in array order, so the column list and the
                    // Object array must stay aligned. getShop and getPassport must be non-null
                    // because their fields are read here. _id is not listed, so SQLite assigns it
                    // through AUTOINCREMENT.
                    db.execSQL("insert into service_info(" +
                                    "service_info," +
                                    "contacter " +
                                    ",phone" +
                                    ",lng" +
                                    " ,lat" +
                                    " ,street" +
                                    " ,address" +
                                    " ,lim" +
                                    " ,sdate " +
                                    ",edate " +
                                    ",shop_tmp_name " +
                                    ",shop_sd_path " +
                                    ",passport_tmp_name" +
                                    " ,passport_sd_path" +
                                    " ,passport_id" +
                                    " )" +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{info.getName(), info.getContacter(),
                                    info.getPhone(), info.getLng(), info.getLat(), info.getStreet(),
                                    info.getAddress(), info.getLim(), info.getSdate(), info.getEdate(),
                                    info.getShop().getTmp_name(), info.getShop().getSdPath(),
                                    info.getPassport().getTmp_name(), info.getPassport().getSdPath(),
                                    info.getPassport_id()
                            });


                    // endTransaction commits only after this mark; if execSQL throws, the mark is
                    // skipped and the insert rolls back.
                    db.setTransactionSuccessful();

                } catch (SQLException x) {
                    e.onError(x);
                } finally {
                    db.endTransaction();
                }
                db.close();
                e.onNext(new Success("1"));
                e.onComplete();


            }
        });
    }

    @Override
    public Observable<Boolean> hasServiceInfo() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                // A transaction is opened even for this read, following the same pattern as the
                // writes.
                SQLiteDatabase db = siDbHelper.getReadableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                try {
                    // moveToFirst is true only when at least one row exists.
                    Cursor cursor = db.rawQuery("select * from service_info", null);
                    if (cursor != null) {
                        e.onNext(cursor.moveToFirst());
                        e.onComplete();
                        cursor.close();

                    }
                    // Nothing was written, so marking success here only lets endTransaction close
                    // the transaction normally.
                    db.setTransactionSuccessful();

                } catch (SQLException x) {
                    e.onError(x);
                } finally {
                    db.endTransaction();
                }
                db.close();
            }
        });
    }

    /**
     * Overwrites all fifteen data columns of the row whose _id equals id with the values from
     * info.
     */
    @Override
    public Observable<Success> updateServiceInfoFromDb(final int id,final ServiceEditInfo info) {
        return Observable.create(new ObservableOnSubscribe<Success>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Success> e) throws Exception {
                SQLiteDatabase db = siDbHelper.getWritableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                try {
                    // Binds the same fifteen values as the insert, in the same order, and then id
                    // for the where clause. If no row has that _id, nothing changes and Success is
                    // still emitted.
                    db.execSQL("update service_info " +
                                    "set service_info= ?," +
                                    "contacter= ?," +
                                    "phone= ?," +
                                    "lng= ?," +
                                    "lat= ?," +
                                    "street= ?," +
                                    "address= ?," +
                                    "lim= ?," +
                                    "sdate= ?," +
                                    "edate= ?," +
                                    "shop_tmp_name= ?," +
                                    "shop_sd_path= ?," +
                                    "passport_tmp_name= ?," +
                                    "passport_sd_path= ?," +
                                    "passport_id= ?" +
                                    " where _id= ?",
                            new Object[]{info.getName(), info.getContacter(),
                                    info.getPhone(), info.getLng(), info.getLat(), info.getStreet(),
                                    info.getAddress(), info.getLim(), info.getSdate(), info.getEdate(),
                                    info.getShop().getTmp_name(), info.getShop().getSdPath(),
                                    info.getPassport().getTmp_name(), info.getPassport().getSdPath(),
                                    info.getPassport_id(),id
                            });

                    db.setTransactionSuccessful();
                    // Here the value is emitted inside the try: after the transaction is marked
                    // successful, but before endTransaction commits it.
                    e.onNext(new Success("1"));
                    e.onComplete();

                } catch (SQLException x) {
                    e.onError(x);

                } finally {
                    db.endTransaction();
                }
                db.close();
            }
        });
    }

    /**
     * Builds a ServiceEditInfo from the stored row; the column mapping is the inverse of the one
     * used in saveServiceInfoToDb.
     */
    @Override
    public Observable<ServiceEditInfo> getServiceInfoFromDb() {
        return Observable.create(new ObservableOnSubscribe<ServiceEditInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ServiceEditInfo> e) throws Exception {
                SQLiteDatabase db = siDbHelper.getReadableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                ServiceEditInfo info;
                info = new ServiceEditInfo();
                Cursor cursor = null;
                try {
                    // Reads only the first row of service_info, so any further rows are ignored.
                    // The table must hold at least one row, which hasServiceInfo reports.
                    cursor = db.rawQuery("select * from service_info", null);
                    cursor.moveToFirst();
                    // Each column is looked up by name with getColumnIndex, so these names must
                    // match CREATE_SERVICE_INFO in MyDbHelper.
                    info.setName(cursor.getString(cursor.getColumnIndex("service_info")));
                    info.setContacter(cursor.getString(cursor.getColumnIndex("contacter")));
                    info.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                    info.setLng(cursor.getString(cursor.getColumnIndex("lng")));
                    info.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                    info.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                    info.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    info.setLim(cursor.getString(cursor.getColumnIndex("lim")));
                    info.setSdate(cursor.getString(cursor.getColumnIndex("sdate")));
                    info.setEdate(cursor.getString(cursor.getColumnIndex("edate")));

                    // The shop and passport pairs are each stored as two flat columns and rebuilt
                    // here into separate UpInfo objects, mirroring how getShop and getPassport are
                    // flattened on save.
                    UpInfo upInfo = new UpInfo();
                    upInfo.setTmp_name(cursor.getString(cursor.getColumnIndex("shop_tmp_name")));
                    upInfo.setSdPath(cursor.getString(cursor.getColumnIndex("shop_sd_path")));
                    info.setShop(upInfo);


                    UpInfo upInfo2 = new UpInfo();
                    upInfo2.setTmp_name(cursor.getString(cursor.getColumnIndex("passport_tmp_name")));
                    upInfo2.setSdPath(cursor.getString(cursor.getColumnIndex("passport_sd_path")));
                    info.setPassport(upInfo2);
                    info.setPassport_id(cursor.getString(cursor.getColumnIndex("passport_id")));
                    cursor.close();
                    db.setTransactionSuccessful();
                } catch (SQLException x) {
                    e.onError(x);
                } finally {
                    // The null check covers a rawQuery that threw before cursor was assigned.
                    if (cursor != null) {
                        cursor.close();
                    }
                    db.endTransaction();
                    db.close();
                }
                // info is emitted after finally has closed the cursor and the database; it holds
                // only the Strings read above.
                e.onNext(info);
                e.onComplete();


            }
        });
    }

    @Override
    public Observable<Success> deleteServiceInfo(final int id) {
        return Observable.create(new ObservableOnSubscribe<Success>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Success> e) throws Exception {
                SQLiteDatabase db = siDbHelper.getWritableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                try {
                    // Removes at most the one row whose _id equals id. An id with no matching row
                    // deletes nothing and still leads to Success.
                    db.execSQL("delete from service_info" +
                            " where _id=?", new Object[]{id});

                    db.setTransactionSuccessful();
                } catch (SQLException x) {
                    e.onError(x);
                } finally {
                    db.endTransaction();
                }
                db.close();
                e.onNext(new Success("1"));
                e.onComplete();
            }
        });

    }

    @Override
    public Observable<Success> deleteServiceInfoDb() {
        return Observable.create(new ObservableOnSubscribe<Success>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Success> e) throws Exception {
                SQLiteDatabase db = siDbHelper.getWritableDatabase();
                // 开启事务保证数据一致性
                db.beginTransaction();
                try {
                    // Clears every row of service_info but keeps the table. AUTOINCREMENT still
                    // remembers the highest _id used, so new rows do not restart at 1.
                    db.execSQL("delete from service_info");
                    db.setTransactionSuccessful();
                } catch (SQLException x) {
                    e.onError(x);
                } finally {
                    db.endTransaction();
                }
                db.close();
                e.onNext(new Success("1"));
                e.onComplete();
            }
        });

    }


}
