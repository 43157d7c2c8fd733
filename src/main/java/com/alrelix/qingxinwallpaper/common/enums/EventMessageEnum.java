package com.alrelix.qingxinwallpaper.common.enums;

/**
 * 页面之间通过EventBus传递的消息类型
 */
public enum EventMessageEnum {
}
