package com.lanrito.card.page.newfeed.linechart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * One entry of the price curve's "days" list; the chart itself is drawn from the price log.
 */
public class DayInfo implements IKeepSource, Serializable {
}
