/*
 * Caches reward settings fetched from MobileAPI and uses them to claim ad rewards. initData must
 * have succeeded before getRewards or getDiamond can find anything. Both scan the cached list for
 * the first entry of type "AD" with a fixed target reward type ID, 7 or 2. If one exists, its
 * source and sourceId go to the server's getRewards, and the outcome is reported as a Boolean.
 */
package com.renberia.app.help;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.bean.CrystalSettingBean;

import java.util.ArrayList;
import java.util.List;

public enum RewardHelper {
    INSTANCE;

    /**
     * Starts empty and grows only in initData's success callback.
     */
    private List<CrystalSettingBean.RewardsDTO> mListRewardsDTO = new ArrayList<>();

    public void initData() {
        QiWuService.getInstance().getRequestAPI(MobileAPI.class).getCrystalSetting(new APICallback<CrystalSettingBean>() {
            @Override
            public void onSuccess(CrystalSettingBean result) {
                List<CrystalSettingBean.RewardsDTO> rewards = result.getRewards();
                // New entries are appended to whatever the list already holds. An error callback
                // leaves the list unchanged.
                mListRewardsDTO.addAll(rewards);
            }

            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    /**
     * Example: given entries [{type "AD", targetRewardTypeId 2}, {type "AD", targetRewardTypeId
     * 7}], the loop skips the first and picks the second. If nothing matches, no request is sent
     * and res is never called.
     */
    public void getRewards(Consumer<Boolean> res) {
        CrystalSettingBean.RewardsDTO rewardsDTO = null;
        for (int i = 0; i < mListRewardsDTO.size(); i++) {
            CrystalSettingBean.RewardsDTO item = mListRewardsDTO.get(i);
            if ("AD".equals(item.getType()) && item.getTargetRewardTypeId() == 7) {
                //广告奖励
                rewardsDTO = item;
                break;
            }
        }
        if (null != rewardsDTO) {
            String source = rewardsDTO.getSource();
            String sourceId = rewardsDTO.getSourceId();
            QiWuService.getInstance().getRequestAPI(MobileAPI.class).getRewards(source, sourceId, new APICallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The response string is ignored; only whether the call succeeded decides the
                    // Boolean.
                    if (null != res) res.accept(true);
                }

                @Override
                public void onError(ErrorInfo error) {
                    if (null != res) res.accept(false);
                }
            });
        }
    }

    /**
     * Same steps as getRewards, but it selects the "AD" entry with target reward type ID 2 instead
     * of 7.
     */
    public void getDiamond(Consumer<Boolean> res){
        CrystalSettingBean.RewardsDTO rewardsDTO = null;
        for (int i = 0; i < mListRewardsDTO.size(); i++) {
            CrystalSettingBean.RewardsDTO item = mListRewardsDTO.get(i);
            if ("AD".equals(item.getType()) && item.getTargetRewardTypeId() == 2) {
                //广告奖励
                rewardsDTO = item;
                break;
            }
        }
        // With no matching entry, for example before initData has returned, the method ends
        // silently without calling res.
        if (null != rewardsDTO) {
            String source = rewardsDTO.getSource();
            String sourceId = rewardsDTO.getSourceId();
            QiWuService.getInstance().getRequestAPI(MobileAPI.class).getRewards(source, sourceId, new APICallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (null != res) res.accept(true);
                }

                @Override
                public void onError(ErrorInfo error) {
                    if (null != res) res.accept(false);
                }
            });
        }
    }

}
