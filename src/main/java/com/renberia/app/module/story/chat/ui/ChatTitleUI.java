/*
 * Binds the chat page's title bar and passes taps on it to one OnTitleClickListener, while keeping
 * the like and collect state and counts locally so the labels update at once. It also holds the
 * chat mode (default, scene or immerse). initData restores the saved mode off the UI thread and
 * applies it on the UI thread, and the mode button picks the next mode and saves it back under
 * "ChatModel". Background URLs go through setChatBackground to loadImg, which records the URL,
 * notifies OnImageStateListener and schedules setImageTask to cross-fade the picture into
 * ivChatBackground. workName, set by setTitleData, keys the cached last URL of each work.
 */
package com.renberia.app.module.story.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.dravavio.storyapi.StoryInfo;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.widget.CircleImageView;
import com.renberia.app.R;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.base.AutoFindViewId;
import com.renberia.app.base.BaseViewHolder;
import com.renberia.app.base.ui.BaseUI;
import com.renberia.app.bean.InputMode;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.manager.UserInfoManager;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.update.UpdateManager;
import com.renberia.app.module.pay.PayCenterActivity;
import com.renberia.app.module.story.chat.state.ChatModel;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.app.utils.ImageUtils;
import com.renberia.app.utils.ScreenUtil;
import com.renberia.lib.bean.engagement.UserInfoResponse;
import com.renberia.lib.bean.engagement.ViewAllBoxResponse;

public class ChatTitleUI extends BaseUI {

    private static final String TAG = "ChatTitleUI";
    @AutoFindViewId(id = R.id.clEnergy)
    View clEnergy;
    @AutoFindViewId(id = R.id.tvEnergyValue)
    TextView tvEnergyValue;
    @AutoFindViewId(id = R.id.llCrystal)
    View llCrystal;
    @AutoFindViewId(id = R.id.tvCrystalValue)
    TextView tvCrystalValue;
    @AutoFindViewId(id = R.id.llDiamond)
    View llDiamond;
    @AutoFindViewId(id = R.id.tvDiamondValue)
    TextView tvDiamondValue;
    @AutoFindViewId(id = R.id.ivBackArrow)
    ImageView back;
    @AutoFindViewId(id = R.id.ivWorkIcon)
    CircleImageView ivWorkIcon;

    @AutoFindViewId(id = R.id.flBox)
    FrameLayout flBox;

    @AutoFindViewId(id = R.id.flBox2)
    FrameLayout flBox2;


    @AutoFindViewId(id = R.id.tvBox)
    TextView tvBox;
    @AutoFindViewId(id = R.id.tvBox2)
    TextView tvBox2;
    @AutoFindViewId(id = R.id.tvDanmu)
    TextView tvDanmu;

    @AutoFindViewId(id = R.id.ivFavorite)
    ImageView ivFavorite;
    @AutoFindViewId(id = R.id.ivLike)
    ImageView ivLike;
    @AutoFindViewId(id = R.id.ivShare)
    View ivShare;
    @AutoFindViewId(id = R.id.ivWealIcon)
    ImageView ivWealIcon;

    @AutoFindViewId(id = R.id.tvLike)
    TextView tvLike;
    @AutoFindViewId(id = R.id.tvFavorite)
    TextView tvFavorite;

    @AutoFindViewId(id = R.id.llChatButtonRoot)
    View llChatButtonRoot;

    @AutoFindViewId(id = R.id.ivSetting)
    View ivSetting;

    @AutoFindViewId(id = R.id.ivChatBackground)
    ImageView ivChatBackground;

    /**
     * Current mode. It stays null on a new instance until initData finds a saved value or
     * setChatModel is called.
     */
    private ChatModel mChatModel;
    /**
     * Mirror the like and collect icons. Taps flip them, and setCollect/setLove set them from
     * outside.
     */
    boolean isCollect;
    boolean isLove;
    /**
     * Mode before the last setChatModel call. It starts as Default so that leaving immerse mode
     * has a target.
     */
    private ChatModel preChatModel = ChatModel.ModelDefault;
    /**
     * Last response given to setBoxSize2, handed to openBox2 on tap. It is null until then.
     */
    ViewAllBoxResponse viewAllBoxResponse;

    public ChatTitleUI(View view) {
        super(view);
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * VIP users see an infinity sign instead of the number. The "" + number turns the int into
     * text, because setText(int) would treat it as a resource id.
     */
    public void setEnergyNumber(int number) {
        if (UserInfoManager.getInstance().isVIP()) {
            tvEnergyValue.setText("∞");
        } else {
            tvEnergyValue.setText("" + number);
        }
    }

    @Override
    protected void initData() {
        // Reads the saved mode on a background thread, then posts back to the root view so the
        // views are touched on the UI thread.
        BackgroundWorkThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String time = SPUtils.getInstance().getString("ChatModel");
                // With no saved value, mChatModel is left as it is. Any unrecognised string maps
                // to Default.
                if (TextUtils.isEmpty(time)) return;
                if (ChatModel.ModelScene.toString().equals(time)) {
                    mChatModel = ChatModel.ModelScene;
                } else if (ChatModel.ModelImmerse.toString().equals(time)) {
                    mChatModel = ChatModel.ModelImmerse;
                } else {
                    mChatModel = ChatModel.ModelDefault;
                }
                getRootView().post(new Runnable() {
                    @Override
                    public void run() {
                        // A saved immerse mode is stored in mChatModel but not applied. The next
                        // tap on the mode button therefore takes the exit branch, back to
                        // preChatModel, which is still Default.
                        if (mChatModel != ChatModel.ModelImmerse) {
                            setChatModel(mChatModel);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initEvent() {
        ivSetting.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.openSetting();
            }
        });
        clEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Crystal and diamond both open the pay center; only crystal passes currentFragment=1.
        llCrystal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayCenterActivity.class);
                intent.putExtra("currentFragment", 1);
                ActivityUtils.startActivity(intent);
            }
        });
        llDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PayCenterActivity.class);
                ActivityUtils.startActivity(intent);
            }
        });
        // Nothing happens without a listener. The state flips first, so the listener gets the new
        // value, and the count moves by one locally: 5 while unliked becomes 6 after a tap, and
        // back to 5 on a second tap.
        ivLike.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                setLove(!isLove);
                mOnTitleClickListener.onLike(isLove);
                loveNumber = isLove ? loveNumber + 1 : loveNumber - 1;
                setLoveNumber(loveNumber);
            }
        });
        ivFavorite.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                setCollect(!isCollect);
                mOnTitleClickListener.onCollect(isCollect);
                collectNumber = isCollect ? collectNumber + 1 : collectNumber - 1;
                setCollectNumber(collectNumber);
            }
        });
        ivShare.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onShare();
            }
        });

        ivWealIcon.setOnClickListener(v -> {
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onWeal();
            }
        });

        flBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.openBox();
                }
            }
        });
        flBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.openBox2(viewAllBoxResponse);
                }
            }
        });
    }

    /**
     * Null until setOnTitleClickListener is called, so every handler checks it first.
     */
    private OnTitleClickListener mOnTitleClickListener;

    public void resetInit() {
    }

    public interface OnTitleClickListener {

        void openBox();

        void openBox2(ViewAllBoxResponse viewAllBoxResponse);

        void onLike(boolean isLove);

        void onShare();

        void onCollect(boolean isCollect);

        void onWeal();

        void openSetting();
    }

    /**
     * Told by loadImg whether the current work has a background URL.
     */
    public interface OnImageStateListener {
        void onHasImage();

        void onHasNoImage();
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        mOnTitleClickListener = onTitleClickListener;
    }

    public void setOnBackListener(View.OnClickListener listener){
        back.setOnClickListener(listener);
    }

    public void setWorksOnClickListener(View.OnClickListener listener) {
        ivWorkIcon.setOnClickListener(listener);
    }

    /**
     * The response must be non-null, since crystal and charm are always read. The diamond label
     * shows the charm value.
     */
    public void setCrystalInfo(UserInfoResponse response) {
        if (UserInfoManager.getInstance().isVIP()) {
            tvEnergyValue.setText("∞");
        } else {
            tvEnergyValue.setText(response.getEnergy());
        }
        tvCrystalValue.setText(""+response.getCrystal());
        tvDiamondValue.setText(""+response.getCharm());
    }

    /**
     * Only swaps between two icon images; the view's visibility is not changed.
     */
    public void setWealVisible(boolean b) {
        if (b) {
            ivWealIcon.setImageResource(R.mipmap.btn_fulizhongxin);
        } else {
            ivWealIcon.setImageResource(R.mipmap.btn_fulizhongxin2);
        }
    }

    /**
     * A size of 3 shows "X3". Zero or a negative size hides only the badge, not the box.
     */
    public void setBoxSize(int size) {
        LogUtils.i(TAG, "setBoxSize:" + size);
        if (size > 0) {
            tvBox.setVisibility(View.VISIBLE);
            tvBox.setText("X" + size);
        } else {
            tvBox.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the response for the flBox2 tap. A list of 2 hides flBox and sets tvBox2 to "X2"; an
     * empty list hides flBox2. The response and its list must be non-null.
     */
    public void setBoxSize2(ViewAllBoxResponse viewAllBoxResponse) {
        this.viewAllBoxResponse = viewAllBoxResponse;
        if (viewAllBoxResponse.getList().size() > 0) {
            flBox.setVisibility(View.GONE);
            tvBox2.setText("X" + viewAllBoxResponse.getList().size());
        } else {
            flBox2.setVisibility(View.GONE);
        }

    }

    public void setFlowerNumber(String number) {
    }

    /**
     * A positive count shows the number; zero or less shows the fixed label. The null check covers
     * layouts without the view.
     */
    public void setDanMuNumer(int number) {
        if (tvDanmu != null)
            if (number > 0) {
                tvDanmu.setText("" + number);
            } else {
                tvDanmu.setText("弹幕");
            }
    }

    private int loveNumber;
    private int collectNumber;


    /**
     * Stores the count so the like tap can adjust it. A count of zero or less shows the fixed
     * label instead.
     */
    public void setLoveNumber(int number) {
        loveNumber = number;
        if (tvLike != null)
            if (number > 0) {
                tvLike.setText("" + number);
            } else {
                tvLike.setText("喜欢");
            }
    }

    /**
     * Same rule as setLoveNumber, for the collect label and collectNumber.
     */
    public void setCollectNumber(int number) {
        collectNumber = number;
        if (tvFavorite != null)
            if (number > 0) {
                tvFavorite.setText("" + number);
            } else {
                tvFavorite.setText("收藏");
            }
    }

    /**
     * Sets state and icon only, without calling the listener, so outside code can sync state
     * without triggering onCollect.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
        if (isCollect) {
            ivFavorite.setImageResource(R.mipmap.btn_collect_press);
        } else {
            ivFavorite.setImageResource(R.mipmap.btn_collect);
        }
    }

    public void setLove(boolean love) {
        isLove = love;
        if (isLove) {
            ivLike.setImageResource(R.mipmap.btn_like_press);
        } else {
            ivLike.setImageResource(R.mipmap.btn_like);
        }
    }

    /**
     * Builds a ChatButtonViewHolder over llChatButtonRoot only to reach ivChatModel; each call
     * replaces the click handler. The handler only reports and saves the chosen mode, and
     * mChatModel changes only when setChatModel is called.
     */
    public void setOnModelChangeListener(OnModelChangeListener onModelChangeListener) {

        new ChatButtonViewHolder(llChatButtonRoot).ivChatModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatModel model;
                if (mChatModel != ChatModel.ModelImmerse) { //当前模式不是沉浸模式
                    model = ChatModel.ModelImmerse;
                    LogUtils.i("对话页_用户点击进入沉浸模式");
                    UpdateManager.updateAction("Immersion_Mode_Enter");
                    // When the "/App/IsMute" flag is set, the tracking event is sent with the text
                    // input mode; otherwise it is sent without a mode.
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
                                .updateBuriedPointData(InputMode.文本,
                                        BuriedPointData.对话页_用户点击进入沉浸模式);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
                                .updateBuriedPointData(BuriedPointData.对话页_用户点击进入沉浸模式);
                    }
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch","切换至沉浸模式");
                    UpdateManager.updateAction("page_view", "page_name","对话页-沉浸模式");
                } else if (preChatModel == ChatModel.ModelImmerse) {//当前模式是沉浸模式
                    model = ChatModel.ModelScene;
                } else {
                    model = preChatModel;

                    LogUtils.i("对话页_用户点击退出沉浸模式");
                    UpdateManager.updateAction("Immersion_Mode_Exit");
                    if (RegistryManager.getInstance().getBoolean("/App/IsMute", false)) {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
                                .updateBuriedPointData(InputMode.文本,
                                        BuriedPointData.对话页_用户点击退出沉浸模式);
                    } else {
                        QiWuService.getInstance().getRequestAPI(MobileAPI.class)
                                .updateBuriedPointData(BuriedPointData.对话页_用户点击退出沉浸模式);
                    }
                    UpdateManager.updateAction("click_chat_page_play_mode", "switch","切换至一般对话页模式");
                }
                // preChatModel can be null if setChatModel ran while mChatModel was still null;
                // Scene is used then.
                if (model == null) {
                    model = ChatModel.ModelScene;
                }
                onModelChangeListener.onChangeModel(model);
                // initData reads this string back when the page is set up again.
                SPUtils.getInstance().put("ChatModel", model.toString());

            }
        });

    }

    private String workName = "";

    /**
     * The work icon reloads and the background resets only when the work name changes. isFirst is
     * always cleared, so the next loadImg counts as the first for this open.
     */
    public void setTitleData(StoryInfo storyInfo) {
        if (!workName.equals(storyInfo.getWorkName())) {
            workName = storyInfo.getWorkName();

            ImageLoader.loadImage(
                    ivWorkIcon.getContext(),
                    storyInfo.getImage(),
                    R.mipmap.pic_story_default,
                    ivWorkIcon
            );
            // The local image also gives ivChatBackground a non-null drawable, which setImageTask
            // needs as its fade-out placeholder.
            ivChatBackground.setImageResource(R.mipmap.img_putongmoshi_bg1);
        }
        isFirst = false;
    }

    /**
     * 设置对话页背景图
     */
    public void setChatBackground(String url) {
        loadImg(url);
    }

    /**
     * Result of the last loadImg call made while isFirst was false.
     */
    private boolean hasImg;

    public boolean hasBackgroundImage() {
        return hasImg;
    }

    private OnImageStateListener mOnImageStateListener;

    public void setOnImageStateListener(OnImageStateListener onImageStateListener) {
        mOnImageStateListener = onImageStateListener;
    }

    /**
     * Clearing isFirst makes the next setChatBackground notify the image listener again.
     */
    public void resetOpen() {
        isFirst = false;
    }

    /**
     * Set by loadImg and cleared by setTitleData and resetOpen. While it is true, loadImg neither
     * notifies the listener nor uses the cached fallback.
     */
    private boolean isFirst;
    private String url;
    private String preUrl;
    /**
     * Reads url and preUrl when it runs, so only the latest URL of a burst loads. It skips empty
     * URLs, a view without a drawable, and a URL equal to preUrl. A screen-sized copy of the
     * current drawable is the placeholder, so the new image fades in from the old one over the
     * configured time. Exceptions are printed and swallowed.
     */
    private final Runnable setImageTask = new Runnable() {
        @Override
        public void run() {
            try {
                DrawableCrossFadeFactory factory =
                        new DrawableCrossFadeFactory.Builder(AppConfigManager.getInstance().getBackImageChangeTime())
                                .setCrossFadeEnabled(true)
                                .build();
                if (!TextUtils.isEmpty(url) && ivChatBackground != null && ivChatBackground.getDrawable() != null) {
                    if (!url.equals(preUrl)) {
                        Context context = ivChatBackground.getContext();
                        Drawable drawable = ImageUtils.Companion.copyDrawable(ivChatBackground.getDrawable(),
                                ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
                        Glide.with(ivChatBackground.getContext())
                                .load(url)
                                .placeholder(drawable)
                                .transition(DrawableTransitionOptions.withCrossFade(factory))
                                .centerCrop()
                                .dontAnimate()
                                .into(ivChatBackground);
                        preUrl = url;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Example: after setTitleData, calling with "a" sets hasImg, calls onHasImage, caches "a" and
     * schedules the load. A later "" only sets url to "", so the task skips. In immerse mode, a
     * first call with "" swaps in the work's cached URL.
     */
    private void loadImg(String url) {
        LogUtils.i("glide", "url:" + url + "   isFirst:" + isFirst);
        this.url = url;

        if (!TextUtils.isEmpty(url) && !isFirst) {
            hasImg = true;
            if (mOnImageStateListener != null)
                mOnImageStateListener.onHasImage();

        } else if (TextUtils.isEmpty(url) && !isFirst) {
            hasImg = false;
            if (mOnImageStateListener != null)
                mOnImageStateListener.onHasNoImage();
        }

        // 沉浸模式下没有图片时，使用该作品上一次缓存的图片
        if (!isFirst && TextUtils.isEmpty(url) && mChatModel == ChatModel.ModelImmerse) {
            this.url = SPUtils.getInstance().getString(workName + "image_lastUrl");
        }

        // Removing before posting collapses calls less than 100 ms apart into one load of the
        // latest url.
        ThreadUtils.getMainHandler().removeCallbacks(setImageTask);
        ThreadUtils.getMainHandler().postDelayed(setImageTask, 100);

        isFirst = true;
        // Tests the parameter rather than this.url, so an empty call never overwrites the cached
        // URL.
        if (!TextUtils.isEmpty(url)) {
            SPUtils.getInstance().put(workName + "image_lastUrl", url);
        }
    }


    /**
     * A null mode is ignored. Default uses the configured background transparency; scene and
     * immerse show the background fully opaque.
     */
    public void setChatModel(ChatModel chatModel) {
        if (chatModel == null) return;
        preChatModel = mChatModel;
        mChatModel = chatModel;
        setTitleModel(mChatModel);
        if (chatModel == ChatModel.ModelDefault) {
            closeImmerse();
            ivChatBackground.setAlpha(AppConfigManager.getInstance().getImageBackgroundTransparency());
        } else if (chatModel == ChatModel.ModelScene) {
            closeImmerse();
            ivChatBackground.setAlpha(1f);
        } else if (chatModel == ChatModel.ModelImmerse) {
            openImmerse();
        }

    }

    private void openImmerse() {
        ivChatBackground.setAlpha(1f);
    }

    public void closeImmerse() {
    }

    private void setTitleModel(ChatModel chatModel) {
        if (chatModel != ChatModel.ModelDefault) {
            if (chatModel == ChatModel.ModelScene) {
            } else {
            }
        } else {

        }
    }

    public ChatModel getChatModel() {
        return mChatModel;
    }

    public boolean isImmerse() {
        return mChatModel == ChatModel.ModelImmerse;
    }


    public ChatModel getPreChatModel() {
        return preChatModel;
    }

    public interface OnModelChangeListener {
        void onChangeModel(ChatModel chatModel);
    }

    public void setSendFlowerListener(View.OnClickListener listener){

    }

    /**
     * Binds the mode and flower buttons inside llChatButtonRoot. setVisibility shows or hides the
     * whole group at once.
     */
    public static class ChatButtonViewHolder extends BaseViewHolder {

        @AutoFindViewId(id = R.id.flower_number_tv)
        TextView flower_number_tv;
        @AutoFindViewId(id = R.id.ivChatModel)
        ImageView ivChatModel;
        @AutoFindViewId(id = R.id.ivChatImmerse)
        ImageView ivChatImmerse;
        @AutoFindViewId(id = R.id.llSendFlow)
        View llSendFlow;
        public ChatButtonViewHolder(View view) {
            super(view);
        }

        public void setVisibility(int visibility) {
            rootView.setVisibility(visibility);
        }
    }

}
