/*
 * Drives in-app purchases of VIP and time cards through two separate flows that share static
 * state. In the first flow, vipPay fetches skill pay data and a card dialog creates an order. A
 * payment-method dialog then fetches an Alipay or WeChat prepay string and hands it to PayManager,
 * after which confirmPay polls the order on one background thread until it is confirmed, fails or
 * runs out of time. In the second flow, showPayDialog reads the skill data stored by
 * addSkillPayData, creates an order, then either opens a friend-payment screen or calls startPay
 * with the selected coupon ids while queryPayState polls the order on the main thread. The static
 * isImmerse, mIsSupportSub and interruptQueryPay values persist across calls and change analytics,
 * the prepay request and polling respectively.
 */
package com.renberia.app.module.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.commondialog.bean.ItemBehavior;
import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.commondialog.dialog.base.BaseListDialog;
import com.dravavio.pay.IPay;
import com.dravavio.pay.PayManager;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.order.OrderAPI;
import com.dravavio.storyapi.order.OrderConfirm;
import com.dravavio.tool.threadknife.getting.Getting;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.efs.sdk.base.core.util.Log;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.base.dialog.OnDialogConfirmListener;
import com.renberia.app.bean.account.UserVirtualCertConn;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.manager.update.UpdateMap;
import com.renberia.app.module.pay.pay.PaymentAndDiscountDialog;
import com.renberia.lib.Global;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 支付业务
 */
public class PayBusiness {

    /**
     * Final outcome of the vipPay, showBuyGoodsDialogAndPay and pay chain; pay reports a
     * confirmation timeout through onError with code "-1", so onTimeOut is not invoked anywhere in
     * this class.
     */
    public interface OnPayResultListener {
        void onSuccess();

        void onCancel();

        void onError(String errorMessage, String errorCode);

        void onTimeOut();
    }

    /**
     * Receives queryPayState results: mark 1 gives onQueryPaySuccess, mark 0 or a request error
     * gives onPayFail, and mark 2 after the time budget reaches zero gives onPayTimeOut.
     */
    public interface OnQueryPayStateListener {
        void onQueryPaySuccess(String orderId);

        void onPayFail(ErrorInfo error);

        void onPayTimeOut(String orderId);
    }

    /**
     * Told by showPayDialog and startPay whether order creation, the prepay request and the
     * payment SDK succeeded; server-side confirmation of the payment is reported separately
     * through OnQueryPayStateListener.
     */
    public interface OnStartPayListener {
        void onPaySucceed();

        void onPayFail(ErrorInfo error);
    }

    /**
     * Result of the card-picking dialog; onSuccess carries the chosen card name, the order id just
     * created for it and the price the dialog showed.
     */
    public interface OnChooseGoodsListener {
        void onSuccess(GoodsBean goods);

        void onCancel();

        void onError(String errorMessage, String errorCode);
    }

    /**
     * Entry point of the first flow. isImmerse is written to a static field before the request and
     * stays in effect until the next vipPay call, deciding which analytics events
     * showBuyGoodsDialog and pay send. The error callback reaches the listener on whatever thread
     * the request callback runs on, without switching threads.
     */
    public static void vipPay(Activity activity, OnPayResultListener listener, boolean isImmerse) {
        PayBusiness.isImmerse = isImmerse;
        QiWuService.getInstance()
                   .getRequestAPI(MobileAPI.class)
                   .buyVip(new APICallback<SkillPayData>() {
                       @Override
                       public void onError(ErrorInfo errorInfo) {
                           LogUtils.e(errorInfo);
                           listener.onError(errorInfo.getInfo(), errorInfo.getCode());
                       }

                       @Override
                       public void onSuccess(final SkillPayData data) {
                           // Success builds dialogs, so it is moved to the UI thread before the
                           // card picker is shown.
                           activity.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   PayBusiness.showBuyGoodsDialogAndPay(activity, data, listener);
                               }
                           });
                       }
                   });
    }

    /**
     * Chains the card picker into payment: the chosen card's name, order id and price feed pay,
     * and cancel or error from the picker pass straight through to the caller's listener.
     */
    public static void showBuyGoodsDialogAndPay(Activity activity, SkillPayData data, OnPayResultListener listener) {
        showBuyGoodsDialog(activity, data, new OnChooseGoodsListener() {
            @Override
            public void onSuccess(GoodsBean goods) {
                if (goods != null) {
                    // The goods name doubles as the analytics key inside pay, so only the names
                    // "VIP年卡" and "VIP月卡" lead to a purchase event there.
                    PayBusiness.pay(activity, goods.goodsName, goods.orderId, goods.price, listener);
                } else {
                    listener.onError("支付中途被取消", "");
                }
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                listener.onError(errorMessage, errorCode);
            }
        });
    }

    /**
     * 选择物品的窗口
     */
    public static void showBuyGoodsDialog(Activity activity, SkillPayData skillPayData, OnChooseGoodsListener listener) {
        // The dialog is referenced inside its own positive listener to read the current selection,
        // so it is held in a local variable and not only built by chaining.
        BuyVipCardDialog buyVipCardDialog = new BuyVipCardDialog(activity, skillPayData);
        buyVipCardDialog                                    //
                .setPositiveText("解锁")
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // A card name outside getCardTimeByCardName's table yields null; a toast
                        // is shown and the dialog is left open so the user can pick again.
                        String cardName = buyVipCardDialog.getCurrentSelectCardName();
                        String cardTime = getCardTimeByCardName(cardName);
                        if (cardTime == null) {
                            ToastUtils.show("请选择要解锁的VIP会员卡");
                            return;
                        }
                        // 已选择有效的卡片，关闭弹窗并创建订单
                        dialog.dismiss();
                        // The order is created for the stored skill id and type with the card time
                        // string, e.g. the name "年卡" sends "525600"; both callbacks switch to the
                        // UI thread before touching the listener.
                        QiWuService.getInstance()
                                   .getRequestAPI(OrderAPI.class)
                                   .createOrder(skillPayData.getSkillId(),
                                                skillPayData.getSkillTypeId(),
                                                cardTime,
                                                new APICallback<String>() {
                                                    @Override
                                                    public void onError(ErrorInfo errorInfo) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                listener.onError(errorInfo.getInfo(), errorInfo.getCode());
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onSuccess(final String orderId) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // 上报
                                                                if (isImmerse) {
                                                                    // Click events are sent only in immersion mode and
                                                                    // only for the two VIP card names; any other card
                                                                    // orders without an event.
                                                                    if ("VIP年卡".equals(cardName)) {
                                                                        UpdateManager.updateAction("Immersion_Mode_Click_VIP_Year");
                                                                    } else if ("VIP月卡".equals(cardName)) {
                                                                        UpdateManager.updateAction("Immersion_Mode_Click_VIP_Month");
                                                                    }
                                                                }
                                                                // The price is read from the dialog's selection once
                                                                // the order id arrives, after the dialog has already
                                                                // been dismissed.
                                                                listener.onSuccess(new GoodsBean(cardName, orderId, buyVipCardDialog.getCurrentSelectPrice()));
                                                            }
                                                        });
                                                    }
                                                });
                    }
                })
                .setNegativeText("取消")
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // 直接取消
                        dialog.dismiss();
                        // Cancelling here creates no order and sends no request.
                        listener.onCancel();
                    }
                })
                .create();
        buyVipCardDialog.show();
    }

    /**
     * Shows the payment-method dialog, and once the payment SDK reports success, confirms the
     * order on the server for up to 15000 * 2 = 30000 ms before calling the listener.
     */
    public static void pay(Activity activity, final String goodsName, final String orderId, String price, final OnPayResultListener listener) {
        showPaymentToPay(activity, goodsName, orderId, price, new OnPaymentListener() {
            @Override
            public void onSuccess(PayManager.PayWay payWay) {
                // SDK success alone is not passed on; the caller's onSuccess waits until
                // confirmPay sees mark 1 from the server for this order.
                confirmPay(15000 * 2, orderId, new OnConfirmListener() {
                    @Override
                    public void onSuccess() {
                        // The caller is notified before the purchase event is sent; the event name
                        // depends on isImmerse and the goods name, and names other than the two
                        // VIP cards send none.
                        listener.onSuccess();
                        if (isImmerse) {
                            if ("VIP年卡".equals(goodsName)) {
                                UpdateManager.updateAction("Immersion_Mode_Purchase_VIP_Year_Success");
                            } else if ("VIP月卡".equals(goodsName)) {
                                UpdateManager.updateAction("Immersion_Mode_Purchase_VIP_Month_Success");
                            }
                        } else {
                            if ("VIP年卡".equals(goodsName)) {
                                UpdateManager.updateAction("Purchase_VIP_Year_Success");
                            } else if ("VIP月卡".equals(goodsName)) {
                                UpdateManager.updateAction("Purchase_VIP_Month_Success");
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Any confirmation error, including a server mark other than 1 or 2,
                        // reaches the caller with code "-1" and a message built from the order id.
                        listener.onError(orderId + "is unvalid", String.valueOf(-1));
                    }

                    @Override
                    public void onTimeout() {
                        // A confirmation timeout is delivered as onError with message "Timeout",
                        // not through onTimeOut.
                        listener.onError("Timeout", String.valueOf(-1));
                    }
                });
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(PayManager.PayWay payWay, String errorMessage, String errorCode) {
                listener.onError(errorMessage, errorCode);
            }
        });
    }


    /**
     * 展示窗口
     */
    public static void showPaymentToPay(Activity activity, String goodsName, String orderId, String price, final OnPaymentListener listener) {
        // 创建dialog
        ChoosePaymentDialog dialog = new ChoosePaymentDialog(activity);
        // The price string gets a yen prefix, e.g. "30" becomes "￥：30", and the goods name is
        // wrapped in book-title brackets; a dialog cancel also reaches listener.onCancel.
        dialog.setTitle("请选择支付方式")
              .setPrice("￥：" + price)
              .setDescription("商品：《" + goodsName + "》")
              .addOnCancelListener(new BaseDialog.OnDialogCancelListener() {
                  @Override
                  public void onCancel(BaseDialog dialog) {
                      listener.onCancel();
                  }
              })
              .setPositiveText("立即支付")
              .setPositiveListener(new BaseListDialog.OnItemCompletedListener() {
                  @Override
                  public void onItemCompleted(BaseListDialog dialog, List<ItemBehavior> selectedItems) {
                      // Only the first selected item is used; with nothing selected a toast is
                      // shown and the dialog stays open for another try.
                      if (selectedItems.size() > 0) {
                          // 展开取出
                          PayManager.PayWay payWay = ((ChoosePaymentDialog.PayTypeEntity) selectedItems.get(0)).getPayWay();
                          // ALI and WX each request a prepay string for the order with client type
                          // "APP" and hand it to PayManager; the dialog is dismissed on every
                          // outcome. Any other PayWay fails at once with a null error code.
                          switch (payWay) {
                              case ALI:
                                  QiWuService.getInstance()
                                             .getRequestAPI(OrderAPI.class)
                                             .prepayALi(orderId,
                                                        "APP",
                                                        new APICallback<String>() {
                                                            @Override
                                                            public void onSuccess(String data) {
                                                                PayManager.getInstance()
                                                                          .startPay(activity, payWay, data, new IPay.OnPayListener() {
                                                                              @Override
                                                                              public void onPaySuccess() {
                                                                                  dialog.dismiss();
                                                                                  listener.onSuccess(payWay);
                                                                              }

                                                                              @Override
                                                                              public void onPayError(String errorCode, String errorMessage) {
                                                                                  dialog.dismiss();
                                                                                  // The SDK callback gives code then message, while
                                                                                  // OnPaymentListener takes message then code, hence
                                                                                  // the swapped order in both branches.
                                                                                  listener.onError(payWay, errorMessage, errorCode);
                                                                              }
                                                                          });
                                                            }

                                                            @Override
                                                            public void onError(final ErrorInfo errorInfo) {
                                                                // The dialog is dismissed from the callback thread
                                                                // first, and only the listener call is posted to the
                                                                // UI thread.
                                                                dialog.dismiss();
                                                                activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        listener.onError(payWay, errorInfo.getInfo(), errorInfo.getCode());
                                                                    }
                                                                });
                                                            }
                                                        });
                                  break;
                              case WX:
                                  // Same sequence as the ALI branch, using the WeChat prepay
                                  // request instead.
                                  QiWuService.getInstance()
                                             .getRequestAPI(OrderAPI.class)
                                             .prepayWX(orderId,
                                                       "APP",
                                                       new APICallback<String>() {
                                                           @Override
                                                           public void onSuccess(String data) {
                                                               PayManager.getInstance()
                                                                         .startPay(activity, payWay, data, new IPay.OnPayListener() {
                                                                             @Override
                                                                             public void onPaySuccess() {
                                                                                 dialog.dismiss();
                                                                                 listener.onSuccess(payWay);
                                                                             }

                                                                             @Override
                                                                             public void onPayError(String errorCode, String errorMessage) {
                                                                                 dialog.dismiss();
                                                                                 listener.onError(payWay, errorMessage, errorCode);
                                                                             }
                                                                         });
                                                           }

                                                           @Override
                                                           public void onError(final ErrorInfo errorInfo) {
                                                               dialog.dismiss();
                                                               activity.runOnUiThread(new Runnable() {
                                                                   @Override
                                                                   public void run() {
                                                                       listener.onError(payWay, errorInfo.getInfo(), errorInfo.getCode());
                                                                   }
                                                               });
                                                           }
                                                       });
                                  break;
                              default:
                                  dialog.dismiss();
                                  // Reached for any PayWay without a prepay request in this
                                  // method; the error code passed is null rather than a string.
                                  listener.onError(payWay, "No payment: " + payWay, null);
                                  break;
                          }
                      } else {
                          ToastUtils.show("请选择一种支付方式进行支付");
                      }
                  }
              })
              .setNegativeText("取消支付")
              .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                  @Override
                  public void onClick(BaseDialog dialog) {
                      // The negative button dismisses the dialog and reports cancel without any
                      // request having been sent.
                      dialog.dismiss();
                      listener.onCancel();
                  }
              })
              .show();
    }


    /**
     * Moves confirmPay's results from its worker thread onto the main thread before the listener
     * sees them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param timeoutMillis ms
     */
    public static void confirmPay(final int timeoutMillis, final String orderId, final OnConfirmListener listener) {
        // The deadline is fixed when confirmPay is called, not when the task starts, so time spent
        // queued behind an earlier confirmPay on the single worker is taken from this call's
        // budget.
        final long maxTime = System.currentTimeMillis() + timeoutMillis;
        confirmThread.execute(new Runnable() {
            @Override
            public void run() {
                // Each round sends one confirm request and waits at most the time left until
                // maxTime; mark 2 starts the next round at once with no pause, and a null result
                // is treated as timeout. Example: with 30000 ms and a first reply of mark 2 after
                // 800 ms, the second wait is capped at 29200 ms.
                while (true) {
                    final long currentTime = System.currentTimeMillis();
                    try {
                        State state = new Getting<State>() {
                            // Kept on the anonymous instance so onTimeOut can cancel the very
                            // request that onAsyncWork started.
                            String requestId;

                            @Override
                            public void onAsyncWork() {
                                // 异步任务（耗时任务）
                                requestId = QiWuService.getInstance()
                                                       .getRequestAPI(OrderAPI.class)
                                                       .confirmPay(orderId,
                                                                   new APICallback<OrderConfirm>() {
                                                                       @Override
                                                                       public void onError(ErrorInfo errorInfo) {
                                                                           complete(State.ERROR);
                                                                       }

                                                                       @Override
                                                                       public void onSuccess(OrderConfirm orderConfirm) {
                                                                           // Mark 1 means paid, 2 means still pending and loops
                                                                           // again, and every other value is mapped to an
                                                                           // error.
                                                                           if (orderConfirm.getMark() == 1) {
                                                                               complete(State.SUCCESS);
                                                                           } else if (orderConfirm.getMark() == 2) {
                                                                               complete(State.POLLING);
                                                                           } else {
                                                                               complete(State.ERROR);
                                                                           }
                                                                       }
                                                                   });
                            }

                            @Override
                            public void onTimeOut() {
                                super.onTimeOut();
                                // 当超时的时候，取消orderConfirm请求，否则还会回调的
                                QiWuService.getInstance().cancel(requestId);
                            }
                        }.get(Integer.valueOf((int) (maxTime - currentTime)));

                        if (state == State.POLLING) {
                            // 轮询,不执行while语句即不退出继续执行
                            continue;
                        }

                        // 正常结果回调
                        if (state == null) {
                            // 超时
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onTimeout();
                                }
                            });
                        } else if (state == State.SUCCESS) {
                            // 成功
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess();
                                }
                            });
                        } else if (state == State.ERROR) {
                            // 错误
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Errors carry a fixed message; the server's ErrorInfo and the
                                    // mark value are not passed on to the caller.
                                    listener.onError(new ErrorInfo("未知错误", null, null, null));
                                }
                            });
                        }
                        // 结束调用
                        return;
                    } catch (InterruptedException e) {
                        listener.onError(new ErrorInfo(e.getMessage(), null, null, null));
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Carries the card name, order id and price from the card dialog to pay; the fields are
     * private but readable by PayBusiness as the enclosing class.
     */
    public static class GoodsBean {
        public GoodsBean(String goodsName, String orderId, String price) {
            this.goodsName = goodsName;
            this.orderId = orderId;
            this.price = price;
        }

        private final String goodsName;     // 商品名
        private final String orderId;       // 订单号
        private final String price;         // 商品价格
    }

    /**
     * Outcome of one confirm round in confirmPay; a null result from the wait stands for timeout
     * and is not part of this enum.
     */
    enum State {
        SUCCESS, ERROR, POLLING
    }

    /**
     * Keeps at most one SkillPayData, dropping any earlier entry, so the last call wins.
     * showPayDialog's confirm step reads it and does nothing at all if it was never stored.
     */
    public static void addSkillPayData(SkillPayData data) {
        if (list.size() != 0) {
            list.clear();
        }
        list.add(data);
    }

    /**
     * Returns the single stored entry, or null when addSkillPayData has not been called yet.
     */
    public static SkillPayData getSkillPayData() {
        if (list.size() != 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Used as a single slot holding zero or one item; it is static, so the stored data outlives
     * any one dialog.
     */
    private static List<SkillPayData> list = new ArrayList<>();

    /**
     * 通过卡片的名字获取卡片的时长
     *
     * @param cardName cardName：卡片名字
     * @return cardTime：卡片时长
     */
    public static String getCardTimeByCardName(String cardName) {
        // Unknown or null names return null, which showBuyGoodsDialog treats as no selection.
        // Several names share a value, e.g. "月卡" and "VIP连续包月" both give "44640", so a time cannot
        // be mapped back to one name.
        if ("日卡".equals(cardName)) {
            return "1440";
        } else if ("月卡".equals(cardName)) {
            return "44640";
        } else if ("年卡".equals(cardName)) {
            return "525600";
        } else if ("半年卡".equals(cardName)) {
            return "263520";
        } else if ("永久".equals(cardName)) {
            return "5256000";
        } else if ("VIP连续包月".equals(cardName)) {
            return "44640";
        } else if ("VIP连续包半年".equals(cardName)) {
            return "263520";
        } else if ("VIP连续包年".equals(cardName)) {
            return "525600";
        } else {
            return null;
        }
    }

    public interface OnPaymentListener {
        void onSuccess(PayManager.PayWay payWay);

        void onCancel();

        void onError(PayManager.PayWay payWay, String errorMessage, String errorCode);
    }

    public interface OnConfirmListener {
        void onSuccess();

        void onError(ErrorInfo errorInfo);

        /**
         * 超时
         */
        void onTimeout();
    }

    /**
     * 支付最小单元计算
     */
    private static String getAveragePrice(String price, String countTime) {
        // Divides price by countTime to 2 decimal places, rounding half up, e.g. "30" and "12"
        // give "2.50"; both strings must parse as BigDecimal, and a zero countTime throws
        // ArithmeticException.
        BigDecimal priceDecimal = new BigDecimal(price);
        BigDecimal countTimeDecimal = new BigDecimal(countTime);
        BigDecimal divide = priceDecimal.divide(countTimeDecimal, 2, BigDecimal.ROUND_HALF_UP);
        return divide.toString();
    }

    /**
     * Reverse table from card time to display name, filled once in the static block; its names
     * differ from those accepted by getCardTimeByCardName, e.g. "44640" gives "VIP月卡" and "263520"
     * gives "VIP半年卡".
     */
    private static final Map<String, String> mapCardName = new HashMap<>();

    static {
        mapCardName.put("1440", "日卡");
        mapCardName.put("44640", "VIP月卡");
        mapCardName.put("263520", "VIP半年卡");
        mapCardName.put("525600", "VIP年卡");
        mapCardName.put("5256000", "永久有效");
    }

    /**
     * Returns null for any time string not in mapCardName.
     */
    private static String getCardNameByCardTime(String cardTime) {
        return mapCardName.get(cardTime);
    }

    /**
     * One core and one maximum thread with an unbounded queue, so confirmPay tasks run one after
     * another in submission order; the 15 ms keep-alive only applies to threads beyond the core
     * one, which this pool never creates.
     */
    private static final ExecutorService confirmThread = new ThreadPoolExecutor(1, 1, 15, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Written only by vipPay and read by the first flow's analytics; it keeps its value between
     * purchases.
     */
    private static boolean isImmerse = false;

    /**
     * 是否支持连续包月
     */
    private static boolean mIsSupportSub = false;

    /**
     * Controls both the subscription option in showPayDialog's dialog and the flag sent with
     * startPay's prepay request, so it must be set before those calls.
     */
    public static void setSupportSub(boolean isSupportSub) {
        mIsSupportSub = isSupportSub;
    }

    /**
     * 输入对应的内容，即价格、时间和包名，输出是一个支付弹窗
     */
    public static void showPayDialog(Context context, String cardName, String cardTime, String price, OnQueryPayStateListener onQueryPayStateListener, OnStartPayListener onStartPayListener) {
        // 1 创建弹窗
        PaymentAndDiscountDialog paymentSelectDialog = new PaymentAndDiscountDialog(context);
        // The cardTime argument is only shown in the dialog; the order below uses a time
        // recomputed from cardName.
        paymentSelectDialog.setTvPrice(price);
        paymentSelectDialog.setCardTime(cardTime);
        paymentSelectDialog.setPayWayInSubscribe(mIsSupportSub);
        // 绑定监听器，当点击取消或者直接默认为确定立即购买
        paymentSelectDialog.setOnDialogConfirmListener(new OnDialogConfirmListener<PayManager.PayWay>() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(PayManager.PayWay payWay) {
                // Without stored skill data the confirm returns silently: no order, no dialog
                // change and no listener call.
                SkillPayData skillPayData = getSkillPayData();
                if (skillPayData == null) {
                    return;
                }
                String cardTime = getCardTimeByCardName(cardName);
                // The result dialog is built up front so each branch below can show success or
                // failure in it; its only button closes it.
                PaymentResultDialog paymentResultDialog = new PaymentResultDialog(context);
                paymentResultDialog.setPositiveText("确定")
                                   .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                                       @Override
                                       public void onClick(BaseDialog dialog) {
                                           paymentResultDialog.dismiss();
                                       }
                                   });


                // Order creation uses the card time looked up from cardName, so a name outside
                // getCardTimeByCardName's table sends a null time.
                QiWuService.getInstance()
                           .getRequestAPI(OrderAPI.class)
                           .createOrder(skillPayData.getSkillId(),
                                        skillPayData.getSkillTypeId(),
                                        cardTime,
                                        new APICallback<String>() {
                                            @Override
                                            public void onError(ErrorInfo errorInfo) {
                                                // On order failure, onPayFail runs on the callback
                                                // thread while the dialog swap is posted to the main
                                                // thread, so the listener may run before the dialogs
                                                // change.
                                                LogUtils.e("error = " + errorInfo);
                                                ToastUtils.show(errorInfo.getInfo());
                                                // 窗口结束,展示计费失败弹窗
                                                Global.getMainThreadHandler().post(() -> {
                                                    // 关闭支付窗口
                                                    paymentSelectDialog.dismiss();
                                                    paymentResultDialog.setTitle("支付失败").create();
                                                    paymentResultDialog.setImageByResourceId("失败");
                                                    paymentResultDialog.show();
                                                });
                                                onStartPayListener.onPayFail(errorInfo);
                                            }

                                            @Override
                                            public void onSuccess(String orderId) {
                                                LogUtils.i("支付方式 = " + payWay);
                                                // 获取选中的优惠券id
                                                StringBuilder builder = new StringBuilder();
                                                // 确认是否有选中优惠券
                                                if (paymentSelectDialog.getSelectDiscountList() != null) {
                                                    // Coupon ids are joined with commas and no trailing
                                                    // comma, e.g. ids 12, 34 and 56 give "12,34,56"; a
                                                    // null or empty list leaves an empty string.
                                                    List<UserVirtualCertConn> selectDiscountList = paymentSelectDialog.getSelectDiscountList();
                                                    for (int i = 0; i < selectDiscountList.size(); i++) {
                                                        builder.append(selectDiscountList.get(i).getId());
                                                        // 不是最后一个，则需要额外添加','
                                                        if (i < selectDiscountList.size() - 1) {
                                                            builder.append(",");
                                                        }
                                                    }
                                                }
                                                // 分别对代付和直接支付的情况进行处理
                                                if (payWay == PayManager.PayWay.FRIEND_ZFB || payWay == PayManager.PayWay.FRIEND_WX) {
                                                    // Friend-payment ways skip prepay and polling: the
                                                    // order id, card name and price go to
                                                    // PaymentAgentDetailActivity as extras, and neither
                                                    // listener is called in this branch.
                                                    Log.d("PayBusiness", "payWay: " + payWay + " 金额： " + price);
                                                    Intent intent = new Intent(context, PaymentAgentDetailActivity.class);
                                                    Bundle extras = new Bundle();
                                                    extras.putString("orderId", orderId);
                                                    extras.putString("cardName", cardName);
                                                    extras.putString("price", price);
                                                    intent.putExtras(extras);
                                                    context.startActivity(intent);
                                                    // 关闭支付窗口
                                                    ThreadUtils.runOnUiThread(paymentSelectDialog::dismiss);
                                                } else {
                                                    // 开始支付
                                                    startPay(context, orderId, payWay, builder.toString(), paymentSelectDialog, paymentResultDialog, onStartPayListener);
                                                    // 轮询
                                                    queryPayState(15000 * 2, 1000, orderId, onQueryPayStateListener);
                                                }
                                            }
                                        });
            }

        });
        // 最后展示窗口
        paymentSelectDialog.show();
    }

    /**
     * 开始调起支付
     */
    private static void startPay(Context context, String orderId, PayManager.PayWay payWay, String discountIds, PaymentAndDiscountDialog paymentSelectDialog, PaymentResultDialog paymentResultDialog, OnStartPayListener onPayListener) {
        // 调用服务层支付
        ThreadUtils.runOnUiThread(() -> {
            // 选中支付类型
            PayManager.PayWay payWayChoose = payWay == PayManager.PayWay.WX ? PayManager.PayWay.WX : PayManager.PayWay.ALI;
            // Runs on the UI thread. The prepay request is told WX for WeChat and ALI for every
            // other PayWay, while PayManager still receives the original payWay; the returned
            // payInfo goes to the SDK unchanged.
            QiWuService.getInstance()
                       .getRequestAPI(OrderAPI.class)
                       .prePay(orderId, payWayChoose.name(), discountIds, mIsSupportSub, new APICallback<String>() {
                           // 1 成功返回支付信息
                           @Override
                           public void onSuccess(String payInfo) {
                               LogUtils.i("payInfo = " + payInfo);
                               // 2 带着支付信息通过sdk调起支付
                               PayManager.getInstance().startPay(context, payWay, payInfo, new IPay.OnPayListener() {

                                   // 7.1 取消了支付或支付失败直接关闭
                                   @Override
                                   public void onPayError(String errorCode, String errorMessage) {
                                       // Both SDK outcomes send a result event plus the stored
                                       // page and popup selection values when present, then
                                       // replace the payment dialog with the result dialog and
                                       // notify the listener, all on the UI thread.
                                       LogUtils.e("error =" + errorCode);
                                       ThreadUtils.runOnUiThread(() -> {
                                           UpdateManager.updateAction("data_vip_subscribe", "select", "付费失败");
                                           if (UpdateMap.getVal("vipPageSelect") != null) {
                                               UpdateManager.updateAction("data_vip_subscribe", "select", UpdateMap.getVal("vipPageSelect"));
                                           }
                                           if (UpdateMap.getVal("vipPopSelect") != null) {
                                               UpdateManager.updateAction("data_vip_subscribe", "select", UpdateMap.getVal("vipPopSelect"));
                                           }
                                           // 关闭支付窗口
                                           paymentSelectDialog.dismiss();
                                           paymentResultDialog.setTitle("支付失败").create();
                                           paymentResultDialog.setImageByResourceId("失败");
                                           paymentResultDialog.show();
                                           onPayListener.onPayFail(new ErrorInfo(errorCode, errorMessage, null, null));
                                       });
                                   }

                                   // 7.2 支付成功则显示成功详情
                                   @Override
                                   public void onPaySuccess() {
                                       ThreadUtils.runOnUiThread(() -> {
                                           UpdateManager.updateAction("data_vip_subscribe", "select", "付费成功");
                                           if (UpdateMap.getVal("vipPageSelect") != null) {
                                               UpdateManager.updateAction("data_vip_subscribe", "select", UpdateMap.getVal("vipPageSelect"));
                                           }
                                           if (UpdateMap.getVal("vipPopSelect") != null) {
                                               UpdateManager.updateAction("data_vip_subscribe", "select", UpdateMap.getVal("vipPopSelect"));
                                           }
                                           // 关闭所有弹窗
                                           paymentSelectDialog.dismiss();
                                           paymentResultDialog.setTitle("支付成功").create();
                                           paymentResultDialog.setImageByResourceId("成功");
                                           paymentResultDialog.show();
                                           onPayListener.onPaySucceed();
                                       });
                                   }
                               });
                           }


                           // 6.2 直接失败
                           @Override
                           public void onError(ErrorInfo errorInfo) {
                               // Prepay failure follows the same dialog path as SDK failure but
                               // sends no analytics event.
                               LogUtils.e("error =" + errorInfo.toString());
                               Global.getMainThreadHandler().post(() -> {
                                   // 关闭支付窗口
                                   paymentSelectDialog.dismiss();
                                   paymentResultDialog.setTitle("支付失败").create();
                                   paymentResultDialog.setImageByResourceId("失败");
                                   paymentResultDialog.show();
                                   onPayListener.onPayFail(errorInfo);
                               });
                           }
                       });
        });
    }

    /**
     * Stops queryPayState from scheduling further rounds once set; nothing here resets it, so it
     * must be set back to false before new polling starts, or that polling stops silently after
     * its first pending reply.
     */
    public static boolean interruptQueryPay = false;

    /**
     * Stopping this way sends no callback, so a caller that sets it must not wait for a result
     * from the stopped polling.
     */
    public static void setInterruptQueryPay(boolean interruptQueryPay) {
        PayBusiness.interruptQueryPay = interruptQueryPay;
    }

    /**
     * 轮询查询支付是否到账
     */
    public static void queryPayState(final int timeOut, final int interval, final String orderId, final OnQueryPayStateListener onPayListener) {
        // Polls recursively: each pending reply schedules the next call on the UI thread after
        // interval ms with timeOut reduced by interval. With timeOut 30000 and interval 1000, at
        // most 31 requests are made before onPayTimeOut, and request latency adds to the real
        // elapsed time. showPayDialog starts this right after startPay, so polling runs alongside
        // the payment app.
        QiWuService.getInstance()
                   .getRequestAPI(OrderAPI.class)
                   .confirmPay(orderId, new APICallback<OrderConfirm>() {
                       @Override
                       public void onSuccess(final OrderConfirm data) {
                           // A mark outside 0, 1 and 2 ends polling without calling the listener.
                           int mark = data.getMark();
                           if (mark == 0) {
                               // 失败
                               onPayListener.onPayFail(new ErrorInfo("订单支付失败", null, null, null));
                           } else if (mark == 1) {
                               // 支付成功则退出
                               onPayListener.onQueryPaySuccess(orderId);
                           } else if (mark == 2) {
                               // 检查超时
                               if (timeOut > 0) {
                                   // 查询被打断则停止
                                   if (interruptQueryPay) return;
                                   // 间隔一定时间在继续查询
                                   ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                       @Override
                                       public void run() {
                                           queryPayState(timeOut - interval, interval, orderId, onPayListener);
                                       }
                                   }, interval);
                               } else {
                                   onPayListener.onPayTimeOut(orderId);
                               }
                           }
                       }

                       @Override
                       public void onError(ErrorInfo error) {
                           LogUtils.i("queryPayState error = " + error.getInfo());
                           // A request error ends polling at once; no further round is scheduled.
                           onPayListener.onPayFail(error);
                       }
                   });
    }
}
