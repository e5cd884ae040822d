/*
 * Holds a list of reward entries, each a mutable record of paired source and target type ids and
 * values, daily counts, and string identifiers. Nothing here computes or checks anything: callers
 * fill the objects through setters and read them back through getters. Every field starts null and
 * stays null until set, so readers must handle absent values.
 */
package com.renberia.app.bean;

import java.util.List;

public class CrystalSettingBean {


    /**
     * Stays null until setRewards is called; getRewards hands out this same list object, so
     * changes made through either side are shared.
     */
    private List<RewardsDTO> rewards;

    public List<RewardsDTO> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsDTO> rewards) {
        this.rewards = rewards;
    }

    /**
     * Static nested, so it can be created without an outer CrystalSettingBean instance. Every
     * numeric field is a boxed Integer, so a missing value reads as null, and unboxing it into an
     * int throws NullPointerException.
     */
    public static class RewardsDTO {
        private String id;
        private Integer sourceRewardTypeId;
        private Integer sourceValue;
        private Integer targetRewardTypeId;
        private Integer targetValue;
        /**
         * The class keeps no relation between dailyTimes and maxDailyTimes; either can be set to
         * any value, including null.
         */
        private Integer maxDailyTimes;
        private String type;
        private Integer dailyTimes;
        private String source;
        private String sourceId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getSourceRewardTypeId() {
            return sourceRewardTypeId;
        }

        public void setSourceRewardTypeId(Integer sourceRewardTypeId) {
            this.sourceRewardTypeId = sourceRewardTypeId;
        }

        public Integer getSourceValue() {
            return sourceValue;
        }

        public void setSourceValue(Integer sourceValue) {
            this.sourceValue = sourceValue;
        }

        public Integer getTargetRewardTypeId() {
            return targetRewardTypeId;
        }

        public void setTargetRewardTypeId(Integer targetRewardTypeId) {
            this.targetRewardTypeId = targetRewardTypeId;
        }

        public Integer getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(Integer targetValue) {
            this.targetValue = targetValue;
        }

        public Integer getMaxDailyTimes() {
            return maxDailyTimes;
        }

        public void setMaxDailyTimes(Integer maxDailyTimes) {
            this.maxDailyTimes = maxDailyTimes;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getDailyTimes() {
            return dailyTimes;
        }

        public void setDailyTimes(Integer dailyTimes) {
            this.dailyTimes = dailyTimes;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
