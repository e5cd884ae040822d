/*
 * Shows a dialog that previews a card's star upgrade: the name, the current and maximum star
 * level, charm before and after, cards owned against cards required, the card picture with its
 * rarity badge, and two star rows. The constructor only stores the upgrade preview and the card.
 * onCreate then runs initView, which looks up the views by resource name, fills the texts and
 * images, and picks whether the upgrade button, the recruit button or the full-level tip is shown.
 * It finishes by drawing both star rows through setStarUi. setData swaps in new inputs and reruns
 * initView; the upgrade tap is handed to a listener the caller registers.
 */
package com.renberia.app.module.engagement.card.dalog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.app.R;
import com.renberia.app.module.main.recruit.RecruitActivity;
import com.renberia.lib.bean.card.Card;
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse;

/**
 * The upgrade preview and card are mutable state read by both initView and setStarUi on every
 * render, so setData replaces both before redrawing.
 */
public class CardUpgradeDialog extends BaseDialog {
    /**
     * Used only for Glide image loading; views are found through getContext() instead.
     */
    private Context mContext;
    /**
     * Supplies star levels, charm values and card counts; initView and setStarUi dereference it
     * without null checks, so it must be non-null.
     */
    private PreviewCardUpgradeResponse mCardUpgradeData;
    /**
     * Supplies name, picture URL, rarity name and instance star level; the instance star level
     * alone picks the colour tier in setStarUi.
     */
    private Card mCard;


    private TextView mCardName;//卡牌名称
    private TextView mCurStar;//当前星级
    private TextView mMaxStar;//最大星级
    private TextView mCurCharm;//升级前魅力值
    private TextView mNextCharm;//升级后魅力值
    private TextView mCurCarNum;//当前卡片数量
    private TextView mMaxCarNum;//升星卡片数量
    private TextView mMaxTips;//满级提示
    private ImageView mCurCardRarity;//卡牌稀有度
    private ImageView mNextCardRarity;//卡牌稀有度
    private TextView mBtnUpgrade;//升级按钮
    private TextView mBtnClaim;//去抽卡
    private ConstraintLayout clBg;
    private ImageView ivCharmRightIcon;

    private ConstraintLayout flNextCard;//升级后卡牌
    private ImageView imageView8;//箭头
    private LinearLayout llCard;//卡牌
    private RelativeLayout rlCard;//卡牌
    private ImageView ivCurCardBg;//当前卡牌背景
    private ImageView ivNextCardBg;//下一级卡牌背景


    /**
     * Six slots for the current level; for levels 1 to 6 setStarUi shows as many as the level,
     * then recolours them for the yellow and red tiers.
     */
    private ImageView  ivCurStar1;
    private ImageView  ivCurStar2;
    private ImageView  ivCurStar3;
    private ImageView  ivCurStar4;
    private ImageView  ivCurStar5;
    private ImageView  ivCurStar6;

    /**
     * Six slots previewing the level after the upgrade, shown one ahead of the current row, e.g.
     * level 3 shows three current and four next stars.
     */
    private ImageView  ivNextStar1;
    private ImageView  ivNextStar2;
    private ImageView  ivNextStar3;
    private ImageView  ivNextStar4;
    private ImageView  ivNextStar5;
    private ImageView  ivNextStar6;

    /**
     * Only stores its arguments and sets the layout; no view is touched until onCreate, so the
     * data passed here is what the first render shows.
     */
    public CardUpgradeDialog(Context context, PreviewCardUpgradeResponse data,Card card) {
        super(context);
        mContext=context;
        mCardUpgradeData=data;
        mCard = card;
        setCustomView(R.layout.dialog_card_upgrade);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initEvent, because initEvent attaches click listeners to button
        // fields that initView assigns; in the other order those fields would still be null.
        initView();
        initData();
        initEvent();
        initObserver();
    }

    private void initView() {
        // Views are found by name through getIdentifier, which returns 0 for an unknown name, so
        // every string here must match an id in dialog_card_upgrade exactly.
        clBg=(ConstraintLayout) getView(getContext().getResources().getIdentifier("clBg", "id", getContext().getPackageName()));
        mCardName=(TextView) getView(getContext().getResources().getIdentifier("tvCardUpgradeName", "id", getContext().getPackageName()));
        mCurStar=(TextView) getView(getContext().getResources().getIdentifier("tvCurStar", "id", getContext().getPackageName()));
        mMaxStar=(TextView) getView(getContext().getResources().getIdentifier("tvMaxStar", "id", getContext().getPackageName()));
        mCurCharm=(TextView) getView(getContext().getResources().getIdentifier("tvCurCharm", "id", getContext().getPackageName()));
        mNextCharm=(TextView) getView(getContext().getResources().getIdentifier("tvNextCharm", "id", getContext().getPackageName()));
        mCurCarNum=(TextView) getView(getContext().getResources().getIdentifier("tvCurCardNum", "id", getContext().getPackageName()));
        mMaxCarNum=(TextView) getView(getContext().getResources().getIdentifier("tvMaxCardNum", "id", getContext().getPackageName()));
        mMaxTips=(TextView) getView(getContext().getResources().getIdentifier("tvMaxTips", "id", getContext().getPackageName()));

        mCurCardRarity=(ImageView) getView(getContext().getResources().getIdentifier("ivCurCardRarity", "id", getContext().getPackageName()));
        mNextCardRarity=(ImageView) getView(getContext().getResources().getIdentifier("ivNextCardRarity", "id", getContext().getPackageName()));
        mBtnUpgrade=(TextView) getView(getContext().getResources().getIdentifier("btnUpgrade", "id", getContext().getPackageName()));
        mBtnClaim=(TextView) getView(getContext().getResources().getIdentifier("btnClaimCard", "id", getContext().getPackageName()));
        flNextCard=(ConstraintLayout) getView(getContext().getResources().getIdentifier("flNextCard", "id", getContext().getPackageName()));
        llCard=(LinearLayout) getView(getContext().getResources().getIdentifier("llCard", "id", getContext().getPackageName()));
        rlCard=(RelativeLayout) getView(getContext().getResources().getIdentifier("rlCard", "id", getContext().getPackageName()));
        ivCurCardBg=(ImageView) getView(getContext().getResources().getIdentifier("ivCurCardBg", "id", getContext().getPackageName()));
        ivNextCardBg=(ImageView) getView(getContext().getResources().getIdentifier("ivNextCardBg", "id", getContext().getPackageName()));
        imageView8=(ImageView) getView(getContext().getResources().getIdentifier("imageView8", "id", getContext().getPackageName()));
        ivCharmRightIcon=(ImageView) getView(getContext().getResources().getIdentifier("ivCharmRightIcon", "id", getContext().getPackageName()));

        ivCurStar1=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar1", "id", getContext().getPackageName()));
        ivCurStar2=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar2", "id", getContext().getPackageName()));
        ivCurStar3=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar3", "id", getContext().getPackageName()));
        ivCurStar4=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar4", "id", getContext().getPackageName()));
        ivCurStar5=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar5", "id", getContext().getPackageName()));
        ivCurStar6=(ImageView) getView(getContext().getResources().getIdentifier("ivCurStar6", "id", getContext().getPackageName()));

        ivNextStar1=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar1", "id", getContext().getPackageName()));
        ivNextStar2=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar2", "id", getContext().getPackageName()));
        ivNextStar3=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar3", "id", getContext().getPackageName()));
        ivNextStar4=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar4", "id", getContext().getPackageName()));
        ivNextStar5=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar5", "id", getContext().getPackageName()));
        ivNextStar6=(ImageView) getView(getContext().getResources().getIdentifier("ivNextStar6", "id", getContext().getPackageName()));

        // Everything from here is redrawn on each setData call; a null card or preview makes these
        // calls throw a NullPointerException.
        mCardName.setText(mCard.getName());
        LogUtils.d("mCardName: "+ mCard.getName()+"upgradeData: "+mCardUpgradeData.toString());
        mCurStar.setText(String.valueOf(mCardUpgradeData.getCurrentStarLevel()));
        // Maximum level and required count get a leading slash so they read as a fraction next to
        // the current value, e.g. level 3 of 18 shows "3" and "/18".
        mMaxStar.setText("/"+String.valueOf(mCardUpgradeData.getMaxStarLevel()));
        mCurCharm.setText(String.valueOf(mCardUpgradeData.getCurrentStarLevelConfigCharm()));
        mNextCharm.setText(String.valueOf(mCardUpgradeData.getTargetStarLevelConfigCharm()));
        mCurCarNum.setText(String.valueOf(mCardUpgradeData.getCurrentCardNum()));
        // The denominator is the card cost of the target level, e.g. 4 owned against a cost of 5
        // reads "4" and "/5".
        mMaxCarNum.setText("/"+String.valueOf(mCardUpgradeData.getTargetStarLevelConfigUpgradeCostCardNum()));

        //设置卡牌图片
        Glide.with(mContext).load(mCard.getPicUrl()).into(ivCurCardBg);
        // Both cards use the same picture and, below, the same badge; only the star rows tell them
        // apart.
        Glide.with(mContext).load(mCard.getPicUrl()).into(ivNextCardBg);

        // A switch on a String throws a NullPointerException if getSimpleName returns null; any
        // name other than R, SR, SSR or N leaves both badges as the layout sets them.
        switch (mCard.getSimpleName()){
            case "R":
                mCurCardRarity.setImageResource(R.mipmap.img_yiren_r);
                mNextCardRarity.setImageResource(R.mipmap.img_yiren_r);
                break;
            case "SR":
                mCurCardRarity.setImageResource(R.mipmap.img_yiren_sr);
                mNextCardRarity.setImageResource(R.mipmap.img_yiren_sr);
                break;
            case "SSR":
                mCurCardRarity.setImageResource(R.mipmap.img_yiren_ssr);
                mNextCardRarity.setImageResource(R.mipmap.img_yiren_ssr);
                break;
            case "N":
                mCurCardRarity.setImageResource(R.mipmap.img_yiren_n);
                mNextCardRarity.setImageResource(R.mipmap.img_yiren_n);
                break;
            default:break;
        }


        // 当前卡片数量>=最大卡片总数，可以升级 ，显示升级按钮
        if(mCardUpgradeData.getCurrentCardNum()>=mCardUpgradeData.getTargetStarLevelConfigUpgradeCostCardNum()){
            // This check and the next are complementary, so exactly one of them sets the buttons:
            // 5 owned against a cost of 5 shows upgrade, 4 against 5 shows the recruit button.
            mBtnUpgrade.setVisibility(View.VISIBLE);
            mBtnClaim.setVisibility(View.GONE);
            mMaxTips.setVisibility(View.GONE);
        }

        // 当前卡片数量<最大卡片总数，不可以升级 ，显示去抽卡按钮
        if(mCardUpgradeData.getCurrentCardNum()<mCardUpgradeData.getTargetStarLevelConfigUpgradeCostCardNum()){
            mBtnUpgrade.setVisibility(View.GONE);
            mBtnClaim.setVisibility(View.VISIBLE);
            mMaxTips.setVisibility(View.GONE);
        }

        //  当前星级等于最大星级，不可以升级，显示满级提示
        if(mCardUpgradeData.getCurrentStarLevel()==mCardUpgradeData.getMaxStarLevel()){
            // Runs after the count checks so it overrides them: at full level both buttons hide
            // whatever the card count, the next card, arrow and next charm are hidden, and the
            // remaining card is centred.
            mBtnUpgrade.setVisibility(View.GONE);
            mBtnClaim.setVisibility(View.GONE);
            mMaxTips.setVisibility(View.VISIBLE);
            ivCharmRightIcon.setVisibility(View.GONE);
            mNextCharm.setVisibility(View.GONE);
            flNextCard.setVisibility(View.GONE);
            imageView8.setVisibility(View.GONE);
            llCard.setVisibility(View.GONE);
            rlCard.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Stars are drawn last and run even at full level, where the next row is filled although
        // its container is hidden.
        setStarUi();
    }

    private void initEvent() {
        //去抽卡
        mBtnClaim.setOnClickListener(v -> {
            // Opens the recruit screen; this handler does not dismiss the dialog.
            ActivityUtils.startActivity(RecruitActivity.class);
        });

        //升级按钮
        mBtnUpgrade.setOnClickListener(v->{
            // There is no null check, so setBtnUpgradeListener must be called before the button
            // can be tapped or this throws a NullPointerException; the upgrade itself is left
            // entirely to the listener.
            btnUpgradeListener.onBtnClick();
        });
    }

    /**
     * Empty; all data work happens in initView.
     */
    private void initData() {

    }

    /**
     * Empty; nothing is observed.
     */
    private void initObserver() {

    }

    /**
     * Stays null until setBtnUpgradeListener is called; the click handler reads it at tap time.
     */
    public OnBtnUpgradeListener btnUpgradeListener;

    /**
     * Takes no arguments, so the listener must already know which card it is upgrading.
     */
    public interface OnBtnUpgradeListener{
        void onBtnClick();
    }

    /**
     * Replaces any earlier listener; because the click handler reads the field when tapped, this
     * can be called before or after the dialog is shown.
     */
    public void setBtnUpgradeListener(OnBtnUpgradeListener btnUpgradeListener){
        this.btnUpgradeListener = btnUpgradeListener;
    }


    /**
     * 设置星级显示UI
     */
    private void setStarUi(){
        // Only visibility is reset here; icons set by an earlier call stay until a branch below
        // overwrites them.
        ivCurStar1.setVisibility(View.GONE);
        ivCurStar2.setVisibility(View.GONE);
        ivCurStar3.setVisibility(View.GONE);
        ivCurStar4.setVisibility(View.GONE);
        ivCurStar5.setVisibility(View.GONE);
        ivCurStar6.setVisibility(View.GONE);

        ivNextStar1.setVisibility(View.GONE);
        ivNextStar2.setVisibility(View.GONE);
        ivNextStar3.setVisibility(View.GONE);
        ivNextStar4.setVisibility(View.GONE);
        ivNextStar5.setVisibility(View.GONE);
        ivNextStar6.setVisibility(View.GONE);

        // Level 1 baseline of one current and two next stars; each nested check adds one star to
        // each row, so level 4 stops at the != 4 test with four current and five next stars.
        ivCurStar1.setVisibility(View.VISIBLE);
        ivNextStar1.setVisibility(View.VISIBLE);
        ivNextStar2.setVisibility(View.VISIBLE);

        if(mCardUpgradeData.getCurrentStarLevel()!=1){
            ivCurStar2.setVisibility(View.VISIBLE);
            ivNextStar3.setVisibility(View.VISIBLE);

            if(mCardUpgradeData.getCurrentStarLevel()!=2){
                ivCurStar3.setVisibility(View.VISIBLE);
                ivNextStar4.setVisibility(View.VISIBLE);

                if(mCardUpgradeData.getCurrentStarLevel()!=3){
                    ivCurStar4.setVisibility(View.VISIBLE);
                    ivNextStar5.setVisibility(View.VISIBLE);

                    if(mCardUpgradeData.getCurrentStarLevel()!=4){
                        ivCurStar5.setVisibility(View.VISIBLE);
                        ivNextStar6.setVisibility(View.VISIBLE);

                        if(mCardUpgradeData.getCurrentStarLevel()!=5){
                            ivCurStar6.setVisibility(View.VISIBLE);
                            // At level 6 all six current stars show, and the next row's first star
                            // turns yellow because level 7 starts the yellow tier.
                            ivNextStar1.setImageResource(R.mipmap.icon_card_score_yellow);

                            // Levels above 6 continue to the tier branches; a level of 0 also
                            // passes every != test above and arrives here with all stars visible.
                            if(mCardUpgradeData.getCurrentStarLevel()!=6){
                                // 7~12星
                                if(mCard.getInstanceStarLevel()>6 && mCard.getInstanceStarLevel()<13){
                                    // Position inside the six-star tier: 7 gives 1, 11 gives 5, 12
                                    // gives 0. Zero fails none of the != tests, so level 12 turns
                                    // all six current stars yellow and the next row's first star
                                    // red, as level 13 starts the red tier.
                                    int star = mCardUpgradeData.getCurrentStarLevel()%6;
                                    // Current stars up to the tier position turn yellow and next
                                    // stars one place further, the first next star being yellow
                                    // already; level 9 gives 3, so current 1 to 3 and next 1 to 4
                                    // are yellow.
                                    ivCurStar1.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivNextStar2.setImageResource(R.mipmap.icon_card_score_yellow);
                                    if(star!=1){
                                        ivCurStar2.setImageResource(R.mipmap.icon_card_score_yellow);
                                        ivNextStar3.setImageResource(R.mipmap.icon_card_score_yellow);

                                        if(star!=2){
                                            ivCurStar3.setImageResource(R.mipmap.icon_card_score_yellow);
                                            ivNextStar4.setImageResource(R.mipmap.icon_card_score_yellow);

                                            if(star!=3){
                                                ivCurStar4.setImageResource(R.mipmap.icon_card_score_yellow);
                                                ivNextStar5.setImageResource(R.mipmap.icon_card_score_yellow);

                                                if(star!=4){
                                                    ivCurStar5.setImageResource(R.mipmap.icon_card_score_yellow);
                                                    ivNextStar6.setImageResource(R.mipmap.icon_card_score_yellow);

                                                    if(star!=5){
                                                        ivCurStar6.setImageResource(R.mipmap.icon_card_score_yellow);
                                                        ivNextStar1.setImageResource(R.mipmap.icon_card_score_red);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // 13~18星
                                if(mCard.getInstanceStarLevel()>12 && mCard.getInstanceStarLevel()<19){
                                    // Same counting as the yellow tier but with red icons, drawn
                                    // over a full yellow row. Level 18 gives 0, so all six current
                                    // stars turn red. No tier above red is drawn, so at level 18
                                    // the first next star keeps the yellow icon set earlier.
                                    int star = mCardUpgradeData.getCurrentStarLevel()%6;
                                    // Painting the row yellow first lets red be laid over it;
                                    // level 15 gives 3, so current 1 to 3 end red and 4 to 6
                                    // yellow, next 1 to 4 red and 5 to 6 yellow.
                                    ivCurStar2.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivCurStar3.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivCurStar4.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivCurStar5.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivCurStar6.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivNextStar3.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivNextStar4.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivNextStar5.setImageResource(R.mipmap.icon_card_score_yellow);
                                    ivNextStar6.setImageResource(R.mipmap.icon_card_score_yellow);
                                    if(star!=0){
                                        ivNextStar1.setImageResource(R.mipmap.icon_card_score_red);
                                    }
                                    ivCurStar1.setImageResource(R.mipmap.icon_card_score_red);
                                    ivNextStar2.setImageResource(R.mipmap.icon_card_score_red);
                                    if(star!=1){
                                        ivCurStar2.setImageResource(R.mipmap.icon_card_score_red);
                                        ivNextStar3.setImageResource(R.mipmap.icon_card_score_red);

                                        if(star!=2){
                                            ivCurStar3.setImageResource(R.mipmap.icon_card_score_red);
                                            ivNextStar4.setImageResource(R.mipmap.icon_card_score_red);

                                            if(star!=3){
                                                ivCurStar4.setImageResource(R.mipmap.icon_card_score_red);
                                                ivNextStar5.setImageResource(R.mipmap.icon_card_score_red);

                                                if(star!=4){
                                                    ivCurStar5.setImageResource(R.mipmap.icon_card_score_red);
                                                    ivNextStar6.setImageResource(R.mipmap.icon_card_score_red);

                                                    if(star!=5){
                                                        ivCurStar6.setImageResource(R.mipmap.icon_card_score_red);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces both inputs and reruns initView, which looks the views up again and redraws all
     * texts, buttons and stars. initEvent is not rerun, so existing listeners stay. The log line
     * calls toString on upgradeResponse, so a null response throws before anything changes.
     */
    public void setData(PreviewCardUpgradeResponse upgradeResponse,Card card) {
        LogUtils.d("cardUpgrade setData upgradeResponse: "+upgradeResponse.toString());
        mCardUpgradeData=upgradeResponse;
        mCard = card;
        initView();
    }
}
