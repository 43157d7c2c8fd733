package com.alrelix.qingxinwallpaper.common.inter;

/**
 * 列表条目选择回调
 */
public interface ItemChoice {

    void ChoiceItem(Object choiceedItem, int index, Object additional);
}
