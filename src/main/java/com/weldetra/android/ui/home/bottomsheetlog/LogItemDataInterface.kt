package com.weldetra.android.ui.home.bottomsheetlog

import android.content.Context

/**
 * Bottom Sheet Log的数据集应该实现的interface，其中只有一个函数
 * 会将item data转换为 [LogItem] 用以显示
 */
interface LogItemDataInterface {

    /**
     * Each entry builds its own LogItem, so the Context is only used here to resolve display data.
     */
    fun turn2LogItem(context: Context): LogItem

}
