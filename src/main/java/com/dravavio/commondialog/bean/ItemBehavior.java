package com.dravavio.commondialog.bean;

/**
 * An item that a {@link com.dravavio.commondialog.dialog.base.BaseListDialog} offers for choice.
 */
public interface ItemBehavior {
}
