/*
 * Shows a chart by loading a local asset page and handing it an option object through a JavaScript
 * call. The option is pushed when the page finishes loading, and again whenever a data source is
 * set after that, so setDataSource works whether it is called before or after loading completes.
 */
package com.evdelin.pysy.weight.echarts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.abel533.echarts.json.GsonOption;

/**
 * 加载assets中的echarts页面显示图表，图表配置由DataSource提供
 */
public class TEChartWebView extends WebView {

    /**
     * Asked afresh on every refresh, so each push uses whatever options it returns at that moment.
     */
    private DataSource dataSource;
    /**
     * 页面是否加载完成
     */
    private boolean isLoaded;

    public TEChartWebView(Context context) {
        this(context, null);
    }

    public TEChartWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public TEChartWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // JavaScript must be enabled for the page's loadEcharts call to run.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isLoaded = true;
                refreshEchartsWithOption();
            }
        });
        loadUrl("file:///android_asset/echarts.html");
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        if (isLoaded) {
            refreshEchartsWithOption();
        }
    }

    /**
     * 把配置的json交给页面绘制
     */
    private void refreshEchartsWithOption() {
        // Without a data source nothing is drawn. Otherwise the option's string form is spliced in
        // as the argument of loadEcharts.
        if (dataSource == null) return;
        GsonOption option = dataSource.markChartOptions();
        evaluateJavascript("loadEcharts(" + option.toString() + ");", null);
    }

    public interface DataSource {
        GsonOption markChartOptions();
    }
}
