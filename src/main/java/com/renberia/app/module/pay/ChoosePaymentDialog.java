/*
 * Builds a payment dialog whose text is the price and the goods description. Under that text it
 * adds radio buttons for the two pay ways. Callers set the price and description through the
 * chained setters before the dialog is created. Tapping a button makes its PayTypeEntity the only
 * selected item, so the list dialog's selection holds at most one pay way.
 */
package com.renberia.app.module.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravavio.commondialog.bean.ItemBehavior;
import com.dravavio.commondialog.dialog.base.BaseListDialog;
import com.dravavio.pay.PayManager;
import com.renberia.app.R;

/**
 * 选择支付方式: price and goods above a choice of Alipay or WeChat Pay.
 */
public class ChoosePaymentDialog extends BaseListDialog<ChoosePaymentDialog> {
    /**
     * Empty by default, so an unset price adds nothing before the line break.
     */
    private String price = "";
    private String description = "";

    public ChoosePaymentDialog(Activity activity) {
        super(activity);
        setCustomView(R.layout.layout_normaldialog);
    }

    public ChoosePaymentDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public ChoosePaymentDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content string is built once here, so setPrice and setDescription only take effect
        // if called before onCreate.
        setContent(price + "\n" + description);
        super.onCreate(savedInstanceState);
        // The radio group is placed in the parent of the view found under "contentView".
        ViewGroup content = (ViewGroup) findNamedView("contentView").getParent();
        RadioGroup group = new RadioGroup(getContext());
        // The order of this array sets the order of the buttons: Alipay first, then WeChat Pay.
        PayTypeEntity[] types = {new PayTypeEntity("支付宝", PayManager.PayWay.ALI), new PayTypeEntity("微信支付", PayManager.PayWay.WX)};
        for (PayTypeEntity type : types) {
            RadioButton button = new RadioButton(getContext());
            button.setText(type.name);
            button.setOnClickListener(v -> {
                // The selection is cleared before adding, so it always holds only the last pay way
                // tapped.
                getSelectedItems().clear();
                getSelectedItems().add(type);
            });
            group.addView(button);
        }
        // Index 2 puts the group after that parent's first two children, so the parent must
        // already have at least two.
        content.addView(group, 2);
    }

    /**
     * One pay choice: a shown name and the PayManager way it stands for. The name is read directly
     * for the button text.
     */
    public static class PayTypeEntity implements ItemBehavior {
        private final String name;
        private final PayManager.PayWay payWay;

        public PayTypeEntity(String name, PayManager.PayWay payWay) {
            this.name = name;
            this.payWay = payWay;
        }

        public PayManager.PayWay getPayWay() {
            return payWay;
        }
    }
}
