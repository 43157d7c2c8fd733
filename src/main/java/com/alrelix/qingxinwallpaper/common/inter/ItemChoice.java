/*
 * Single callback that hands over the chosen item, its position and one extra object of any type.
 */
package com.alrelix.qingxinwallpaper.common.inter;

/**
 * 列表条目选择回调
 */
public interface ItemChoice {

    void ChoiceItem(Object chosenItem, int index, Object additional);
}
