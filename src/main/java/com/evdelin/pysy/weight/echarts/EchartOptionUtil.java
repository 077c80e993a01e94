/*
 * Builds ECharts option objects: a smoothed single-series line chart over category x values with
 * zooming inside the plot, and a pie chart with a vertical legend. Each method returns a fresh
 * GsonOption for the caller to serialize and render.
 */
package com.evdelin.pysy.weight.echarts;

import com.github.abel533.echarts.DataZoom;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.DataZoomType;
import com.github.abel533.echarts.code.Orient;
import com.github.abel533.echarts.code.SeriesType;
import com.github.abel533.echarts.code.Symbol;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.code.X;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Pie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EchartOptionUtil {

    /***
     * 曲线
     * @param xData x轴数据
     * @param seriesData 指定series内data的数据
     * @return echart options
     */
    public static GsonOption getLineChartOptions(String type,Object[] xData, Object[] seriesData){

        GsonOption option = new GsonOption();

        // 显示工具箱
        option.toolbox().show(true);
        // 是否启用拖拽重计算特性
        option.calculable(true);
        // tooltip触发方式
        if(type.equals("1")){
            // Only types "1" and "2" get a labeled formatter (daily claims or transaction amount).
            // Any other type keeps the default tooltip, and a null type throws on equals.
            option.tooltip().trigger(Trigger.axis).formatter("每日领取 : <br/>{b} : {c}");
        }else if(type.equals("2")){
            option.tooltip().trigger(Trigger.axis).formatter("成交金额 : <br/>{b} : {c}");
        }
        // 添加y轴
        ValueAxis valueAxis = new ValueAxis();
        valueAxis.axisLabel().formatter("{value}");
        option.yAxis(valueAxis);

        // 添加x轴
        CategoryAxis categoryAxis = new CategoryAxis();
        // onZero(false) keeps the x axis line at the bottom of the grid instead of at y = 0, and
        // boundaryGap leaves half a category of space at each end.
        categoryAxis.axisLine().onZero(false);
        categoryAxis.boundaryGap(true);
        categoryAxis.data(xData);
        option.xAxis(categoryAxis);

        DataZoom dataZoom = new DataZoom();
        dataZoom.show(true).type(DataZoomType.inside);
        // With more than seven categories, the initial window spans indices 0 to 7. For example,
        // 30 days open showing the first 8, and the rest are reached by dragging or zooming inside
        // the plot; shorter data is shown in full.
        if (xData.length > 7) {
            dataZoom.startValue(xData[0]);
            dataZoom.endValue(xData[7]);
        }
        List<DataZoom> dataZoomList = new ArrayList<>();
        dataZoomList.add(dataZoom);
        option.dataZoom(dataZoomList);
        Line line = new Line();
        line.symbol(Symbol.circle);
        // 图点大小
        line.symbolSize(6);
        // 添加数据
        line.smooth(true).data(seriesData).itemStyle().normal().
                // 图点颜色
                        color("rgba(73,125,250,1)")
                // 阴影颜色
                .lineStyle().shadowColor("rgba(0,0,0,0.4)").color("rgba(73,125,250,1)");
        option.series(line);
        return option;
    }

    /**
     * legendData names the entries in the left-hand vertical legend, and each map in data is
     * passed through as one slice entry.
     */
    public static GsonOption getPieChartOptions(Object[] legendData, List<Map<String,Object>> data){

        GsonOption option = new GsonOption();

        // tooltip触发方式
        option.tooltip().trigger(Trigger.item);
        // tooltip格式
        option.tooltip().formatter("{a} {b}:{c} ({d}%)");
        //  图示位置
        option.legend().left(X.left).orient(Orient.vertical);
        // legend数据
        option.legend().data(legendData);

        // The tooltip shows series name, item name, value and percent share through {a} {b}:{c}
        // ({d}%).
        Pie pie = new Pie();
        pie.type(SeriesType.pie);
        // 设置饼状图位置
        pie.center("50%", "70%").radius("55%");
        // Centering at 70% height with a 55% radius places the pie below the middle of the chart;
        // hovering a slice adds a soft shadow.
        pie.itemStyle().emphasis().shadowBlur(10).shadowOffsetX(0).shadowColor("rgba(0, 0, 0, 0.5)");
        pie.setData(data);
        option.series(pie);

        return option;

    }


}
