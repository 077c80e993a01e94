/*
 * Collects RxJava transformers and helpers for the app's network calls. ioToMain moves work to the
 * io scheduler and results to the main thread, optionally driving a loading dialog on a BaseView.
 * handleResult and handleListResult unwrap a BaseEntity by its status, and handleOverrun adds an
 * automatic re-login and retry when that unwrapping fails with error code -1004. Further helpers
 * turn a permission request into a stream that fails when permission is refused, and rewrite photo
 * paths into full image URLs with a width parameter.
 */
package com.evdelin.pysy.utils.rx;

import android.text.TextUtils;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.base.BaseView;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.error.PermissionsException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RxUtils {

    /**
     * Width used by the photo helpers that take no width; it ends up in the URL's query part.
     */
    private static final int DEFAULT_WIDTH = 720;

    public static <T> ObservableTransformer<T, T> ioToMain(){
         return ioToMain(null);
    }

    public static <T> ObservableTransformer<T, T> ioToMain(final BaseView view){
        return ioToMain(view,false);
    }

    /**
     * The upstream subscribes on the io scheduler and emits on the main thread. With a non-null
     * view, the dialog is shown when the chain is subscribed and hidden on onComplete; action
     * picks the action-dialog pair over the plain one. doOnSubscribe sits below subscribeOn, so
     * the show call runs on the subscribing thread, while the hide call runs on the main thread
     * after observeOn.
     */
    public static <T> ObservableTransformer<T, T> ioToMain(final BaseView view, final boolean action){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> observable) {
                return view!=null?observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                if (action) view.onActionDialogShow(); else view.onDialogShow();
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                if (action) view.onActionDialogHide(null); else view.onDialogHide(null);
                            }
                        }):
                        observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The observable argument is the request to replay after a re-login. Each entity is unwrapped
     * by doHandleResult, and any error goes to retryWhen. Each item the handler emits makes
     * retryWhen subscribe to the upstream again; an error from the handler ends the stream with
     * that error.
     */
    public static <R,T extends BaseEntity<R>> ObservableTransformer<T, R> handleOverrun(final Observable<T> observable){
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(@NonNull Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(@NonNull T t) throws Exception {
                        return doHandleResult(t);
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        return doHandleOverrun(throwableObservable,observable);
                    }
                });
            }
        };
    }

    /**
     * For each error from retryWhen: a ComException with code -1004 starts a chain that reads the
     * stored account on the io scheduler, logs in with its number and password, saves the new
     * LoginInfo through MyApp.setLoginInfo and then switches to tObservable. Any other error is
     * emitted again, which stops the retrying. Each -1004 failure repeats this cycle.
     */
    public static <T extends BaseEntity> Observable<T> doHandleOverrun(Observable<Throwable> observable, final Observable<T> tObservable){
        return observable.flatMap(new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(@NonNull Throwable throwable) throws Exception {
                // The instanceof check lets network and other errors bypass the re-login.
                if (throwable instanceof ComException && ((ComException)throwable).getErrorCode()==-1004){
                    return MyApp.getAppComponent().getDataManager()
                            .getAccount()
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<Account, ObservableSource<LoginInfo>>() {
                                @Override
                                public ObservableSource<LoginInfo> apply(@NonNull Account account) throws Exception {
                                    return MyApp.getAppComponent().getDataManager().login(account.getNum(),account.getPwd(),3,0,null);
                                }
                            })
                            .flatMap(new Function<LoginInfo, ObservableSource<T>>() {
                                @Override
                                public ObservableSource<T> apply(@NonNull LoginInfo info) throws Exception {
                                    MyApp.setLoginInfo(info);
                                    return tObservable;
                                }
                            });
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    /*** 处理权限请求 **/

    public static <R> ObservableTransformer<R, String> handlePermissions(final RxPermissions rxPermissions, final String... permissions){
        return new ObservableTransformer<R, String>() {
            @Override
            public ObservableSource<String> apply(@NonNull Observable<R> observable) {
                return doHandlePermissions(rxPermissions, permissions);
            }
        };
    }

    public static Observable<String> doHandlePermissions(RxPermissions rxPermissions, final String... permissions){
        return rxPermissions
                .request(permissions)
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull Boolean isGranted) throws Exception {
                        // A true result emits one empty string; false fails with a
                        // PermissionsException naming every requested permission.
                        if (isGranted) {
                            return Observable.just("");
                        } else {
                            return Observable.error(new PermissionsException(permissions));
                        }
                    }
                });
    }

    /*** 处理返回数据为单个实体 **/

    public static <T> ObservableTransformer<BaseEntity<T>, T> handleResult(){
        return new ObservableTransformer<BaseEntity<T>, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<BaseEntity<T>> observable) {
                return observable.flatMap(new Function<BaseEntity<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(@NonNull BaseEntity<T> b) throws Exception {
                        return doHandleResult(b);
                    }
                });
            }
        };
    }

    /**
     * Checked lazily at subscription. Status 200 with data emits the data and completes; status
     * 200 with null data fails with ComException -1003; any other status, for example 500, fails
     * with a ComException holding that status and the server's message. If b itself is null, the
     * NullPointerException thrown inside subscribe is delivered as onError by Observable.create.
     */
    public static <R> Observable<R> doHandleResult(final BaseEntity<R> b){
        return Observable.create(new ObservableOnSubscribe<R>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<R> emitter) throws Exception {
                if (b.getStatus() == 200 && b.getData() != null) {
                    emitter.onNext(b.getData());
                    emitter.onComplete();
                } else if (b.getStatus() == 200 && b.getData() == null){
                    emitter.onError(new ComException(-1003,"加载成功，暂时没有数据"));
                } else {
                    emitter.onError(new ComException(b.getStatus(),b.getMessage()));
                }
            }
        });
    }

    /*** 处理返回数据为列表 **/

    public static <T> ObservableTransformer<BaseEntity<List<T>>, List<T>> handleListResult(){
        return new ObservableTransformer<BaseEntity<List<T>>, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(@NonNull Observable<BaseEntity<List<T>>> observable) {
                return observable.flatMap(new Function<BaseEntity<List<T>>, ObservableSource<List<T>>>() {
                    @Override
                    public ObservableSource<List<T>> apply(@NonNull BaseEntity<List<T>> b) throws Exception {
                        return doHandleListResult(b);
                    }
                });
            }
        };
    }

    /**
     * Same status rules as doHandleResult, except status 200 with null data emits an empty list
     * and completes, so callers get an empty list rather than an error.
     */
    public static <T> Observable<List<T>> doHandleListResult(final BaseEntity<List<T>> b){
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<T>> emitter) throws Exception {
                if (b.getStatus() == 200 && b.getData() != null) {
                    emitter.onNext(b.getData());
                    emitter.onComplete();
                } else if (b.getStatus() == 200 && b.getData() == null){
                    emitter.onNext(new ArrayList<T>());
                    emitter.onComplete();
                } else {
                    emitter.onError(new ComException(b.getStatus(),b.getMessage()));
                }
            }
        });
    }


    /*** 图片链接直接获取 **/

    public static ObservableTransformer<List<String>, List<String>> handlePhotos(){
        // Each emitted list is replaced by its rewritten URLs, built by doHandlePhotos with the
        // default width.
        return new ObservableTransformer<List<String>, List<String>>() {
            @Override
            public ObservableSource<List<String>> apply(@NonNull Observable<List<String>> observable) {
                return observable.flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(@NonNull List<String> photos) throws Exception {
                        return RxUtils.doHandlePhotos(photos);
                    }
                });
            }
        };
    }

    public static Observable<List<String>> doHandlePhotos(List<String> photos){
        return doHandlePhotos(photos,DEFAULT_WIDTH);
    }

    /**
     * The output keeps the input's order and size; an empty or null entry becomes a null entry. A
     * null photos list throws inside subscribe and reaches the subscriber as onError.
     */
    public static Observable<List<String>> doHandlePhotos(final List<String> photos, final int w){
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<String>> emitter) throws Exception {
                List<String> newPhotos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    newPhotos.add(getPhotourl(photos.get(i),w));
                }
                emitter.onNext(newPhotos);
                emitter.onComplete();
            }
        });
    }

    public static Observable<String> doHandlePhoto(final String photo, final int w){
        String url = getPhotourl(photo, w);
        // A path that yields no URL completes without emitting instead of passing on null.
        return url != null ? Observable.just(url) : Observable.<String>empty();
    }

    public static Observable<String> doHandlePhoto(String photo){
        return doHandlePhoto(photo, DEFAULT_WIDTH);
    }

    public static String getPhotourl(String url){
        return getPhotourl(url, DEFAULT_WIDTH);
    }

    /**
     * Empty or null input returns null. A path without "http" gets the fixed host prefix, so
     * "/a/b.jpg" with w 720 becomes prefix + "a/b.jpg?imageView2/0/w/720". A value containing
     * "http" anywhere is kept whole and only gets the width suffix.
     */
    public static String getPhotourl(String url, int w){
        if (TextUtils.isEmpty(url)) return null;
        StringBuilder sb = new StringBuilder();
        if (!url.contains("http")){
            sb.append("http://photo.images.example/");
            // The empty check above guarantees at least one character here; a leading slash is
            // dropped because the prefix already ends in one.
            if (url.substring(0,1).equals("/")){
                sb.append(url.substring(1));
            } else {
                sb.append(url);
            }
        } else {
            sb.append(url);
        }
        sb.append("?imageView2/0/w/").append(w);
        return sb.toString();
    }



}
