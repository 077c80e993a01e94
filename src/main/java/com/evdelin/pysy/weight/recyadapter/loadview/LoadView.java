/*
 * A full-area placeholder with text, an image and a wave progress view. Each status code is looked
 * up in showInfoMap, whose ShowInfo gives the message and drawable. Each instance builds its own
 * map, and getShowInfoMap returns it so a caller can edit the entries. The constructor starts in
 * LOADING.
 */
package com.evdelin.pysy.weight.recyadapter.loadview;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;

import java.util.Map;

import me.itangqi.waveloadingview.WaveLoadingView;

public class LoadView extends RelativeLayout implements OnLoadFinish {
    private TextView tv;
    private ImageView iv;
    private WaveLoadingView pb;

    /**
     * A field initializer runs before the constructor body, so the map already exists when the
     * constructor calls setLoadState(LOADING).
     */
    private Map<Integer, ShowInfo> showInfoMap = createDefaultShowInfoMap();

    public Map<Integer, ShowInfo> getShowInfoMap() {
        return showInfoMap;
    }

    public LoadView(Context context) {
        super(context);
        inflate(context, R.layout.view_loading, this);
        tv = (TextView) findViewById(R.id.tv);
        iv = (ImageView) findViewById(R.id.iv);
        pb = (WaveLoadingView) findViewById(R.id.wv);
        setLoadState(LOADING);
    }

    private Map<Integer, ShowInfo> createDefaultShowInfoMap() {
        Map<Integer, ShowInfo> showInfoMap = new ArrayMap<>();
        showInfoMap.put(FAIL, new ShowInfo(FAIL, "加载失败，请稍后重试", R.drawable.ic_vec_load_fail_default));
        // A drawable of 0 leaves the image view with no image.
        showInfoMap.put(SUCCESS, new ShowInfo(SUCCESS, "全部加载完毕", 0));
        showInfoMap.put(NO_DATA, new ShowInfo(NO_DATA, "加载成功，暂时没有数据", R.drawable.ic_vec_load_nodata_default));
        showInfoMap.put(LOADING, new ShowInfo(LOADING, "正在加载，请稍后", 0));
        return showInfoMap;
    }

    @Override
    public void setLoadState(int state) {
        // The view shows the entry's own state, not just the key, so edits to the map decide what
        // appears.
        loadShow(showInfoMap.get(state));
    }

    private void loadShow(ShowInfo showInfo) {
        tv.setText(showInfo.getMessage());
        iv.setImageResource(showInfo.getDrawableRes());
        // INVISIBLE hides the wave view but keeps its space in the layout; any state other than
        // the three finished ones shows it.
        switch (showInfo.getState()) {
            case FAIL:
                pb.setVisibility(INVISIBLE);
                break;
            case NO_DATA:
                pb.setVisibility(INVISIBLE);
                break;
            case SUCCESS:
                pb.setVisibility(INVISIBLE);
                break;
            default:
                pb.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setLoadState(ComException e) {
        if (e == null) {
            setLoadState(SUCCESS);
        } else {
            // This overwrites the shared FAIL entry, so a later setLoadState(FAIL) shows this
            // error text instead of the default message.
            showInfoMap.get(FAIL).setMessage(e.getMessage());
            setLoadState(FAIL);
        }
    }
}
