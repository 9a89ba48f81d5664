package com.example.tool.tool;

import android.view.View;

/**
 * Page events of a pager-style list, each carrying the item View involved.
 */
public interface OnViewPagerListener {
    /**
     * 滑动初始化结果
     *
     * @param itemView 当前Item的View
     */
    void onInitComplete(View itemView);

    /**
     * 释放监听
     *
     * @param isNext       释放后是否为下一页
     * @param position     当前位置
     * @param itemView     当前Item的View
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    /**
     * 选中监听
     *
     * @param position     当前位置
     * @param isBottom     是否滑动到底部
     * @param itemView     当前Item的View
     */
    void onPageSelected(int position, boolean isBottom, View itemView);

    /**
     * 拖动监听
     */
    void onPageDragging();
}
