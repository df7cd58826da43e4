/*
 * Holds a blood-pressure measurement plan that is stored as a table row and can be built from a
 * download response, and derives its measurement schedule. Intervals are kept in seconds, with
 * separate day (06:00–22:00) and night values. A day value of 57600 or a night value of 28800
 * marks that period as having no plan. getTotalCount walks 24 hours from the start's clock time
 * and fills mSpaceTime with the minute offset of each measurement, and calcIntervalTimeByCounts
 * turns such offsets back into the two intervals. setStartTime can snap a new start onto the next
 * interval slot through getNextTime and getTime.
 */
package com.elrinex.sdk.model.bp;

import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.TimeUtils;
import com.elrinex.sdk.listener.ResponseTransformLocalModel;
import com.elrinex.sdk.model.result.DfthDataResult;
import com.elrinex.sdk.network.response.DownloadBpPlanResponse;
import com.orm.annotation.Column;
import com.orm.annotation.Table;

import java.util.Calendar;
import java.util.Date;

@Table
public class BpPlan extends DfthDataResult implements ResponseTransformLocalModel<DownloadBpPlanResponse, BpPlan> {

    @Column(name = "setPlanTime")
    private long mSetPlanTime;
    @Column(name = "startTime")
    private long mStartTime;
    @Column(name = "endTime")
    private long mEndTime;
    @Column(name = "dayInterval")
    private int mDayInterval;
    @Column(name = "nightInterval")
    private int mNightInterval;
    @Column(name = "macAddress")
    private String mMacAddress;
    @Column(name = "planId")
    private int mPlanId;
    @Column(name = "status")
    private int mStatus;
    @Column(name = "totalCount")
    private int mTotalCount;
    /**
     * Compared with mTotalCount in update to mark the plan finished.
     */
    @Column(name = "currentCount")
    private int mCurrentCount = 0;
    /**
     * Holds one of the STATE_ values and starts as paused.
     */
    @Column(name = "isRun")
    private int mIsRun = STATE_PAUSED;
    @Column(name = "alarmTime")
    private short mAlarmTime;
    @Column(name = "standard")
    private int mStandard;
    @Column(name = "pattern")
    private int mPattern;
    /**
     * Minute offsets of each measurement from the start's clock time, with the first entry 0;
     * filled by getTotalCount or setSpaceTime.
     */
    @Column(name = "spaceTime")
    private short[] mSpaceTime;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_UPLOADED = 4;

    /**
     * Labels returned by judgeIsDayOrNight, not hours.
     */
    private static final int DAY = 9000;

    private static final int NIGHT = 9001;

    public static final int NIGHT_SPACE_TIME = 8;

    public static final int DAY_SPACE_TIME = 16;

    /**
     * Clock hours where day begins and ends, so day is [6, 22). On the following day AddTime uses
     * 30 and 46 for the same limits.
     */
    static final int NIGHT_TO_DAY = 6;

    static final int DAY_TO_NIGHT = 22;

    /**
     * Returns an interval in minutes for a clock time. Times at or after 06:00 and before 22:00
     * get the day interval, others the night one, and hours of 24 and above use 30:00 to 46:00.
     * 22:00 counts as night because lessThan is strict, while 06:00 counts as day because moreThan
     * includes equality.
     */
    private int getLength(AddTime parse) {
        if (parse.hour < 24) {
            if (parse.moreThan(new AddTime(NIGHT_TO_DAY, 0)) && parse.lessThan(new AddTime(DAY_TO_NIGHT, 0)))
                return mDayInterval / 60;
            else
                return mNightInterval / 60;
        }
        if (parse.moreThan(new AddTime(30, 0)) && parse.lessThan(new AddTime(46, 0)))
            return mDayInterval / 60;
        else
            return mNightInterval / 60;

    }

    public int getCurrentCount() {
        return mCurrentCount;
    }

    public int getDayInterval() {
        return mDayInterval;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public int getNightInterval() {
        return mNightInterval;
    }

    public int getPlanId() {
        return mPlanId;
    }

    /**
     * Finished and uploaded states count as running too; only paused gives false.
     */
    public boolean isRun() {
        return mIsRun != STATE_PAUSED;
    }

    public long getSetPlanTime() {
        return mSetPlanTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Rebuilds mSpaceTime and returns the number of scheduled measurements, including the one at
     * offset 0. Only the clock hour and minute of the start are used, so the walk runs from that
     * time to one minute past the same time the next day. The array holds 1500 offsets; a write
     * beyond it is caught and logged while the count still grows.
     */
    public int getTotalCount() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mStartTime * 1000);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        //计划开始时间点
        AddTime start = new AddTime(hour, minute);
        //计划结束时间点,24小时
        AddTime end = new AddTime(hour + 24, minute + 1);
        short[] counts = new short[1500];
        mTotalCount = 0;
        counts[mTotalCount++] = 0;
        // With no plan in either period, only the single 0 offset is kept and 0 is returned.
        if (mDayInterval == 57600 && mNightInterval == 28800) {
            mSpaceTime = counts;
            return 0;
        }
        while (start.lessThan(end)) {
            int current = getLength(start);
            int next = getLength(start.add(current));
            // A step that would land in the other period is replaced by the distance to the
            // boundary. For example, with day 30 and night 60, at 21:30 the next point 22:00 is
            // night, so the step becomes the 30 minutes to 22:00.
            if (next != current) {
                // From day the boundary is 22:00, or 46:00 when already past 30:00. The next
                // interval is added on top only when it exceeds 120 minutes.
                if (start.hour >= NIGHT_TO_DAY && start.hour < DAY_TO_NIGHT || start.hour >= 30 && start.hour <= 46) {
                    AddTime nightStart = new AddTime(DAY_TO_NIGHT, 0);
                    nightStart.hour += nightStart.hour < start.hour ? 24 : 0;
                    int intervalFromDay = (nightStart.hour) * 60 - start.hour * 60 - start.minute;
                    current = next > 120 ? intervalFromDay + next : intervalFromDay;
                } else {
                    // From night the boundary is 06:00, moved to 30:00 when start is later. For
                    // example, 23:00 to 30:00 gives 420 minutes; a next interval over 120 minutes
                    // is added on top.
                    AddTime dayStart = new AddTime(NIGHT_TO_DAY, 0);
                    dayStart.hour += dayStart.hour < start.hour ? 24 : 0;
                    int intervalFromDay = (dayStart.hour) * 60 - start.hour * 60 - start.minute;
                    current = next <= 120 ? intervalFromDay : next + intervalFromDay;
                }
            }
            start.addSelf(current);
            // moreThan means at or after, so a point equal to end is dropped. Because end is one
            // minute past 24 hours, the point exactly 24 hours later is still kept.
            if (start.moreThan(end))
                break;
            try {
                // Stored as minutes since the start's clock time; start 08:00 and point 22:00 give
                // 840.
                counts[mTotalCount] = (short) ((start.hour - hour) * 60 + (start.minute - minute));
            } catch (Exception e) {
                Logger.e(e, null);
            }
            mTotalCount++;
        }
        mSpaceTime = counts;
        return mTotalCount;
    }

    @Override
    public BpPlan transform(DownloadBpPlanResponse response) {
        mUserId = response.mId;
        mDayInterval = response.dayInterval;
        mNightInterval = response.nightInterval;
        mStartTime = response.measuringBegin / 1000;
        mSetPlanTime = Long.valueOf(response.createTime);
        mMeasureStartTime = Long.valueOf(response.createTime);
        mEndTime = response.measuringEnd / 1000;
        mStandard = response.standard;
        mPattern = response.pattern;
        return this;
    }

    /**
     * 判断时间戳为当前天的什么时间,由日间和夜间区分
     */
    private int judgeIsDayOrNight(int second) {
        if (second >= NIGHT_TO_DAY && second < DAY_TO_NIGHT) {
            return DAY;
        } else {
            return NIGHT;
        }
    }

    /**
     * Rounds a millisecond time up to the next slot for an interval given in seconds, counted in
     * half-hour units. 1 moves to the next :00 or :30, 2 to the next whole hour, 4 two hours on,
     * 16 eight hours on and 32 to the following midnight, each at minute 0. Other counts keep hour
     * and minute, and seconds are dropped. Examples: 10:40 with 3600 s gives 11:00; 23:10 with
     * 7200 s gives hour 25, carried to 01:00 the next day.
     */
    static long getNextTime(long time, int spaceTime) {
        int timeSpace = spaceTime / 60 / 30;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        switch (timeSpace) {
            case 1:
                if (minute >= 30) {
                    hour++;
                    minute = 0;
                } else {
                    minute = 30;
                }
                break;
            case 2:
                hour++;
                minute = 0;
                break;
            case 4:
                hour += 2;
                minute = 0;
                break;
            case 16:
                hour += 8;
                minute = 0;
                break;
            case 32:
                hour = 24;
                minute = 0;
                break;
        }
        // Hour overflow is carried into the day. A day past the month's end is normalized by the
        // lenient Date constructor.
        day += (hour) >= 24 ? 1 : 0;
        hour = (hour) >= 24 ? hour - 24 : hour;
        Date date = new Date(c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), day, hour, minute);
        return date.getTime();
    }

    /**
     * mEndTime is in seconds, so 86400 is one day after the start.
     */
    private void setEndTimeByStartTime(long time) {
        mEndTime = time + 86400L;
    }

    /**
     * 获取时间戳对于当前天内的时刻
     *
     * @return 参照值为24小时制
     */
    private long getTime(long time, int aimTime) {
        if (mDayInterval == 57600) {
            aimTime = DAY_TO_NIGHT;
        } else if (mNightInterval == 28800) {
            aimTime = NIGHT_TO_DAY;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = new Date(calendar.get(Calendar.YEAR) - 1900, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), aimTime, 0);
        return date.getTime();
    }

    /**
     * Only the start time and both intervals are compared; fields such as plan id or counts are
     * ignored.
     */
    public static boolean isEqual(BpPlan plan1, BpPlan plan2) {
        if (plan1 == null && plan2 == null) {
            return true;
        } else if (plan1 == null && plan2 != null || plan2 == null && plan1 != null) {
            return false;
        }
        return plan1.getStartTime() == plan2.getStartTime() &&
                plan1.getDayInterval() == plan2.getDayInterval() &&
                plan1.getNightInterval() == plan2.getNightInterval();
    }

    /**
     * 为新增计划做时间调整
     */
    private void setInitalizeTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartTime);
        int second = calendar.get(Calendar.HOUR_OF_DAY);
        // With no plan in either period the start becomes 0, and returning here skips the
        // division.
        if (mDayInterval == 57600 && mNightInterval == 28800) {
            mStartTime = 0;
            return;
        }
        if (judgeIsDayOrNight(second) == DAY) {
            calendar.setTimeInMillis(getNextTime(mStartTime, mDayInterval));
            if (judgeIsDayOrNight(calendar.get(Calendar.HOUR_OF_DAY)) == judgeIsDayOrNight(second)) {
                // Adding the difference to mStartTime simply sets it to the slot time.
                mStartTime += getNextTime(mStartTime, mDayInterval) - mStartTime;
            } else {
                mStartTime += getTime(mStartTime, DAY_TO_NIGHT) - mStartTime;
            }

        } else {
            long nightTime = getNextTime(mStartTime, mNightInterval);
            calendar.setTimeInMillis(nightTime);
            if (judgeIsDayOrNight(calendar.get(Calendar.HOUR_OF_DAY)) == judgeIsDayOrNight(second)) {
                mStartTime += getNextTime(mStartTime, mNightInterval) - mStartTime;
            } else {
                mStartTime += getTime(nightTime, NIGHT_TO_DAY) - mStartTime;
            }
        }
        mStartTime /= 1000;
    }

    /**
     * 通过上层计时获取计时计划
     */
    public void calcIntervalTimeByCounts(short[] counts) {
        if (counts.length == 0) {
            mDayInterval = 57600;
            mNightInterval = 28800;
            return;
        }
        long time = mStartTime * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        //计划开始时间点
        AddTime start = new AddTime(hour, minute);
        // A gap of up to 60 minutes is taken as is. Longer gaps are read as the no-plan values:
        // 480 minutes up to 960, and 960 above that. For example, gaps of 30 and then 120 give 30
        // and 480.
        int currentLength = ((counts[1] - counts[0]) > 60) ? ((counts[1] - counts[0]) > 60 * 16 ? 960 : 480) : counts[1] - counts[0];
        for (int i = 1; i < counts.length; i++) {
            int nextLength = (counts[i] - counts[i - 1]) > 60 ? (counts[i] - counts[i - 1] > 960 ? 960 : 480) : (counts[i] - counts[i - 1]);
            start = start.add(counts[i] - counts[i - 1]);
            // A change in gap length marks a period boundary, and the time this gap reaches
            // decides which length is day. Example with start 08:00: a gap of 60 ending at 23:00
            // follows a run of 30. 23 is a night hour and 60 ≤ 60, so night becomes 3600 s and day
            // 1800 s.
            if (currentLength != nextLength) {
                if (start.hour >= NIGHT_TO_DAY && start.hour < DAY_TO_NIGHT || start.hour >= 30 && start.hour < 46) {
                    if (nextLength <= 60) {
                        //日间
                        mNightInterval = currentLength * 60;
                        mDayInterval = nextLength * 60;
                    } else {
                        mNightInterval = nextLength * 60;
                        mDayInterval = currentLength * 60;
                    }
                } else {
                    if (nextLength <= 60) {
                        //夜间
                        mNightInterval = nextLength * 60;
                        mDayInterval = currentLength * 60;
                    } else {
                        mNightInterval = currentLength * 60;
                        mDayInterval = nextLength * 60;
                    }
                }
                currentLength = nextLength;
            }
        }
        // If no boundary was seen and the day interval is still 0, both periods take the first
        // gap.
        if (mDayInterval == 0) {
            mDayInterval = mNightInterval = (counts[1] - counts[0]) * 60;
        }

    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    public void setAlarmTime(short alarmTime) {
        mAlarmTime = alarmTime;
    }

    public void setCurrentCount(int currentCount) {
        mCurrentCount = currentCount;
    }

    public void setDayInterval(int dayInterval) {
        mDayInterval = dayInterval;
    }

    /**
     * Clamps the end to at most one day after the start.
     */
    public void setEndTime(long endTime) {
        if (endTime >= mStartTime + 86400L)
            endTime = mStartTime + 86400L;
        mEndTime = endTime;
    }

    public void setMacAddress(String macAddress) {
        mMacAddress = macAddress;
    }

    public void setNightInterval(int nightInterval) {
        mNightInterval = nightInterval;
    }

    public void setPlanId(int planId) {
        mPlanId = planId;
    }

    public void setRun(boolean run) {
        mIsRun = run ? STATE_RUNNING : STATE_PAUSED;
    }

    public void setSetPlanTime(long setPlanTime) {
        mSetPlanTime = setPlanTime;
    }

    /**
     * With isNeedJudgeTime the argument is read as milliseconds, snapped by setInitalizeTime and
     * stored in seconds; without it the value is stored unchanged. The measure start and set-plan
     * times always keep the raw argument. The end is set 86400 after the stored start.
     */
    public void setStartTime(long startTime, boolean isNeedJudgeTime) {
        mMeasureStartTime = startTime;
        this.mSetPlanTime = mMeasureStartTime;
        mStartTime = startTime;
        if (isNeedJudgeTime)
            setInitalizeTime();
        setEndTimeByStartTime(mStartTime);
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setTotalCount(int totalCount) {
        this.mTotalCount = totalCount;
    }

    @Override
    public void setUserId(String id) {
        mUserId = id;
    }

    /**
     * Computes the schedule on first use when none was stored or loaded.
     */
    public short[] getSpaceTime() {
        if (mSpaceTime == null || mSpaceTime.length == 0) {
            getTotalCount();
        }
        return mSpaceTime;
    }

    public short getAlarmTime() {
        return mAlarmTime;
    }

    public int getStandard() {
        return mStandard;
    }

    public int getPattern() {
        return mPattern;
    }

    public void setStandard(int standard) {
        this.mStandard = standard;
    }

    public void setPattern(int pattern) {
        this.mPattern = pattern;
    }

    public void setSpaceTime(short[] counts) {
        this.mSpaceTime = counts;
    }

    public int getRun() {
        return mIsRun;
    }

    @Override
    public String toString() {
        StringBuilder sbBuilder = new StringBuilder();
        sbBuilder.append("查询的测量计划如下:");
        sbBuilder.append('\n');
        sbBuilder.append("测量计划开始时间为 ").append(TimeUtils.getTimeStr(mStartTime * 1000, "yy/MM/dd HH:mm"));
        sbBuilder.append('\n');

        sbBuilder.append("总次数：").append(mTotalCount);
        sbBuilder.append('\n');
        sbBuilder.append("当前的执行次数：").append(mCurrentCount);
        sbBuilder.append('\n');

        // The no-plan interval values are printed as "no plan" instead of a minute count.
        if (mDayInterval == 57600) {
            sbBuilder.append("日间为：").append("无计划,");
        } else {
            sbBuilder.append("日间为：").append(mDayInterval / 60).append("分钟,");
        }

        if (mNightInterval == 28800) {
            sbBuilder.append("夜间为：").append("无计划,");
        } else {
            sbBuilder.append("夜间为：").append(mNightInterval / 60).append("分钟,");

        }
        sbBuilder.append("24小时标准：").append(mStandard).append('\n');
        sbBuilder.append("形态：").append(mPattern).append('\n');

        return sbBuilder.toString();
    }

    /**
     * mCurrentCount is reassigned from its own getter, so only the check takes effect: the status
     * becomes finished once the current count equals the total.
     */
    public void update() {
        mCurrentCount = getCurrentCount();
        if (mTotalCount == mCurrentCount) {
            mStatus = STATE_FINISHED;
        }
    }

    // 用来包裹时间
    private final class AddTime {
        /**
         * Hours are not wrapped at 24, so next-day times read as 24 to 47 and comparisons stay
         * linear across midnight.
         */
        int hour;
        int minute;

        public AddTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        /**
         * Returns a new time with minutes carried into hours; 21:30 plus 90 gives 23:00.
         */
        public AddTime add(int addMinute) {
            AddTime temp = new AddTime(hour, this.minute);
            temp.minute += addMinute;
            int totalMinute = temp.minute;
            int addHour = totalMinute / 60;
            totalMinute = totalMinute % 60;
            temp.minute = totalMinute;
            temp.hour += addHour;
            return temp;
        }

        /**
         * Same carry as add, but changes this object.
         */
        public void addSelf(int addMinute) {
            this.minute += addMinute;
            int totalMinute = this.minute;
            int addHour = totalMinute / 60;
            totalMinute %= 60;
            this.minute = totalMinute;
            this.hour += addHour;
        }

        /**
         * Strict order by hour, then minute.
         */
        public boolean lessThan(AddTime addTime) {
            return this.hour < addTime.hour ||
                    (this.hour <= addTime.hour && this.minute < addTime.minute);
        }

        /**
         * True when at or after the other time, so equal times count as more.
         */
        public boolean moreThan(AddTime addTime) {
            return this.hour > addTime.hour ||
                    (this.hour >= addTime.hour && this.minute >= addTime.minute);
        }
    }
}
