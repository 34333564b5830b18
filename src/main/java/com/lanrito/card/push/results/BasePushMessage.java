package com.lanrito.card.push.results;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * A push message as the app's push server sends it in every channel's payload (JSON): texts,
 * the link to open, the picture, the sound, and for transmission messages when they expire.
 * {@code T} is the channel SDK's own message, kept beside the parsed one.
 */
public class BasePushMessage<T> implements IKeepSource, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sound types: none, the system sound, and the app's two custom sounds.
     */
    public static final int SOUND_NONE = 0;
    public static final int SOUND_SYSTEM = 1;
    public static final int SOUND_CUSTOM = 2;
    public static final int SOUND_CUSTOM_V3 = 3;

    private String messageId = "";
    private String title = "";
    private String description = "";
    private String content = "";
    private String schema = "";
    private String url = "";
    private String imageUrl = "";
    private String extend = "";
    private String planId = "";
    private String pushChannel = "";
    private int soundType = SOUND_SYSTEM;
    private boolean pushTransmission;
    private long timestamp;
    private long tranMsgExpireTimestamp;
    private transient T originalMessage;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = nullToEmpty(messageId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = nullToEmpty(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = nullToEmpty(description);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = nullToEmpty(content);
    }

    /**
     * The link the message opens.
     */
    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = nullToEmpty(schema);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = nullToEmpty(url);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = nullToEmpty(imageUrl);
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = nullToEmpty(extend);
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = nullToEmpty(planId);
    }

    /**
     * The channel that delivered the message ("local" for the app's own reminders).
     */
    public String getPushChannel() {
        return pushChannel;
    }

    public void setPushChannel(String pushChannel) {
        this.pushChannel = nullToEmpty(pushChannel);
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public boolean isNoVoice() {
        return soundType == SOUND_NONE;
    }

    public boolean isSystemVoice() {
        return soundType == SOUND_SYSTEM;
    }

    public boolean isCustomVoice() {
        return soundType == SOUND_CUSTOM || soundType == SOUND_CUSTOM_V3;
    }

    public boolean isCustiomVoiceType3() {
        return soundType == SOUND_CUSTOM_V3;
    }

    /**
     * A transmission message is shown inside the app while it runs, not as a notification.
     */
    public boolean isPushTransmission() {
        return pushTransmission;
    }

    public void setPushTransmission(boolean pushTransmission) {
        this.pushTransmission = pushTransmission;
    }

    /**
     * When the message was sent, in milliseconds.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * How long after sending a transmission message may still be shown, in milliseconds.
     */
    public long getTranMsgExpireTimestamp() {
        return tranMsgExpireTimestamp;
    }

    public void setTranMsgExpireTimestamp(long tranMsgExpireTimestamp) {
        this.tranMsgExpireTimestamp = tranMsgExpireTimestamp;
    }

    public T getOriginalMessage() {
        return originalMessage;
    }

    public void setOriginalMessage(T originalMessage) {
        this.originalMessage = originalMessage;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "BasePushMessage{messageId='" + messageId + "', title='" + title + "', schema='" + schema
                + "', pushChannel='" + pushChannel + "', soundType=" + soundType + "}";
    }
}
