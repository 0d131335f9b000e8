/*
 * Holds one comment read from JSON, plus the comment it replies to if there is one, and turns the
 * comment text into clickable styled text for display. Data comes in through the JSON constructor
 * or through setParseJson, which read some fields under different keys. getCommentBuilder then
 * reads comment and isShowAll to build the text and records the exact string it built in
 * mShowComment. The click spans read the two listener fields when tapped, not when built, so
 * setting a listener after building still takes effect. The parcel writer and the Parcel
 * constructor share one field order that must stay in step.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.privetix.aipaibase.R;
import com.privetix.base.log.Logger;
import com.privetix.base.utils.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalCommentEntity implements Parcelable {
    private static final String TAG = "CommentInfo";
    /**
     * Compared with NumberUtils.getLength(comment) to choose between full display and the
     * collapsible form, and passed to NumberUtils.truncate as the cut length.
     */
    private static final int SHOW_LEN = 100;
    public String id;
    public String cid;
    public String bid;
    public String nick;
    public String comment;
    public String time;
    public String tag;
    public String levelName;
    public String levelCss;
    public String big;
    public String replyID;

    /**
     * When filled from JSON only bid, nick, time, id and comment are set, taken from the keys bid,
     * nickname, time, pid and comment.
     */
    public NormalCommentEntity replyNormalCommentEntity;/*被回复的评论，可能为空*/
    public int vipLevel;
    public int userType;
    public int likeNum;
    /**
     * Chooses the expanded (true) or collapsed (false) text for comments over SHOW_LEN and has no
     * effect on shorter ones. getCommentBuilder must be called again after changing it.
     */
    private boolean isShowAll = false;

    /**
     * Called by the body span. While null, a tap on the text does nothing.
     */
    private IClickSpanListener mCommentClickListener;
    /**
     * Called by the trailing arrow span, which exists only on comments longer than SHOW_LEN.
     */
    private IClickSpanListener mArrowClickListener;

    /**
     * The text last placed in the builder, including the five padding spaces in the long forms. It
     * stays null until getCommentBuilder runs on a non-empty comment.
     */
    private String mShowComment;
    public int type;/*评论类别，默认为 1*/


    public NormalCommentEntity() {

    }

    /**
     * optString and optInt turn missing keys into empty strings and zeros, so absent fields never
     * throw. levelCss is not read and stays null, and vipLevel comes from webVpLv rather than
     * vipLevel.
     */
    public NormalCommentEntity(JSONObject json) {
        comment = json.optString("comment");
        // Removes every occurrence of the thirteen listed bracketed tokens first, so later length
        // checks see the stripped text.
        comment = comment.replaceAll("\\[o_cai]|\\[o_da]|\\[o_dalove]|\\[o_flow]|\\[o_gaij]|\\[o_ifu]|\\[o_jiong]|\\[o_lei]|\\[o_luguo]|\\[o_niub]|\\[o_se]|\\[o_tgao]|\\[o_wuti]", "");
        id = json.optString("id");
        cid = json.optString("cid");
        bid = json.optString("bid");
        nick = json.optString("nick");
        time = json.optString("time");
        tag = json.optString("tag");
        levelName = json.optString("levelName");
        big = json.optString("big");
        replyID = json.optString("replyID");
        vipLevel = json.optInt("webVpLv");
        userType = json.optInt("userType");
        likeNum = json.optInt("likeNum", 0);
        type = json.optInt("type", 1);

        if(json.optJSONObject("replyComment") != null){
            JSONObject object = json.optJSONObject("replyComment");
            replyNormalCommentEntity = new NormalCommentEntity();
            replyNormalCommentEntity.bid = object.optString("bid");
            replyNormalCommentEntity.nick = object.optString("nickname");
            replyNormalCommentEntity.time = object.optString("time");
            replyNormalCommentEntity.id = object.optString("pid");
            replyNormalCommentEntity.comment = object.optString("comment");
        }
    }

    /**
     * Sets the drawable to its intrinsic size, because ImageSpan draws inside the drawable's
     * bounds. Passing -1 keeps the ImageSpan default alignment; 1 is ImageSpan.ALIGN_BASELINE.
     */
    private ImageSpan getImageSpan(int res, int verticalAlignment, Context context) {
        Drawable d = context.getResources().getDrawable(res);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d
                .getIntrinsicHeight());
        return verticalAlignment == -1 ? new ImageSpan(d) : new ImageSpan(d, verticalAlignment);
    }

    /**
     * Returns null for an empty comment. Long forms add five spaces, an arrow icon on the fourth,
     * an arrow span over the last three characters and a body span over the rest. For a
     * 120-character text the total is 125: icon [123,124), arrow [122,125), body [0,122).
     */
    public SpannableStringBuilder getCommentBuilder(Context context) {


        SpannableStringBuilder builder;

        if (NumberUtils.isEmpty(comment)) {
            return null;
        }
        // Comments at or under SHOW_LEN are always shown whole with no arrow, whatever isShowAll
        // is.
        if (NumberUtils.getLength(comment) <= SHOW_LEN) {
            builder = new SpannableStringBuilder(comment);
            ClickableSpan clickableSpanAll = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(Color.DKGRAY);
                }

                @Override
                public void onClick(View widget) {
                    if (mCommentClickListener != null) {
                        mCommentClickListener.onClick();
                    }
                }
            };
            // Here comment.length() is the builder's full length, so the whole text responds to
            // taps.
            builder.setSpan(clickableSpanAll, 0, comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setShowComment(comment);
        } else {
            // Expanded form: the entire comment plus padding, with the down-arrow icon.
            if (isShowAll) {
                String commentAll = comment + "     ";
                builder = new SpannableStringBuilder(commentAll);
                builder.setSpan(getImageSpan(R.mipmap.ic_player_arrow_down_1, 1, context),
                        commentAll.length() - 2, commentAll.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpanArrow = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.DKGRAY);
                    }

                    @Override
                    public void onClick(View widget) {
                        Logger.print("clickableSpanAll.onClick() arrow");
                        if (mArrowClickListener != null) {
                            mArrowClickListener.onClick();
                        }
                    }
                };
                ClickableSpan clickableSpanComment = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.DKGRAY);
                    }

                    @Override
                    public void onClick(View widget) {
                        Logger.print("clickableSpanAll.onClick() arrow");
                        if (mCommentClickListener != null) {
                            mCommentClickListener.onClick();
                        }
                    }
                };

                // The arrow span covers the icon and one space on each side. The body span ends
                // where the arrow span begins, so the two never overlap.
                builder.setSpan(clickableSpanArrow, commentAll.length() - 3, commentAll.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(clickableSpanComment, 0, commentAll.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setShowComment(commentAll);
            } else {
                // Collapsed form: text cut by NumberUtils.truncate, with the up-arrow icon.
                String commentShort = NumberUtils.truncate(comment, SHOW_LEN);
                // 去掉末尾被截断的表情标签
                String commentFir = commentShort.substring(commentShort.length() - 8, commentShort.length());
                int isHaveEmoiji = commentFir.lastIndexOf('[');
                if (isHaveEmoiji != -1) {
                    commentShort = commentShort.substring(0, commentShort.length() - 8 + isHaveEmoiji);
                }

                // Uses the same padding and span layout as the expanded form, so the arrow keeps
                // its position when toggling.
                String commentTemp = commentShort + "     ";
                builder = new SpannableStringBuilder(commentTemp);
                builder.setSpan(getImageSpan(R.mipmap.ic_player_arrow_up_1, 1, context),
                        commentTemp.length() - 2, commentTemp.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpanArrow = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.DKGRAY);
                    }

                    @Override
                    public void onClick(View widget) {
                        Logger.print("clickableSpanAll.onClick() arrow");
                        if (mArrowClickListener != null) {
                            mArrowClickListener.onClick();
                        }
                    }
                };
                ClickableSpan clickableSpanComment = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(Color.DKGRAY);
                    }

                    @Override
                    public void onClick(View widget) {
                        Logger.print("clickableSpanAll.onClick() arrow");
                        if (mCommentClickListener != null) {
                            mCommentClickListener.onClick();
                        }
                    }
                };

                builder.setSpan(clickableSpanArrow, commentTemp.length() - 3, commentTemp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(clickableSpanComment, 0, commentTemp.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setShowComment(commentTemp);
            }

        }
        return builder;
    }

    /**
     * Fills this object and returns it, or returns null when the stripped comment is empty or a
     * JSONException occurs. Fields assigned before that point stay changed. Unlike the constructor
     * it reads tag from isClass, vipLevel from vipLevel, and also reads levelCss.
     */
    public NormalCommentEntity setParseJson(JSONObject json) {
        try {


            comment = json.isNull("comment") ? "" : json.getString("comment");
            // Only text starting with the literal prefix 回复 has its <em> and </em> markers
            // removed.
            if(comment.startsWith("回复")){
                comment = comment.replaceAll("<em>|</em>","");
            }
            comment = comment.replaceAll("\\[o_cai]|\\[o_da]|\\[o_dalove]|\\[o_flow]|\\[o_gaij]|\\[o_ifu]|\\[o_jiong]|\\[o_lei]|\\[o_luguo]|\\[o_niub]|\\[o_se]|\\[o_tgao]|\\[o_wuti]", "");
            // The check runs after token stripping, so a comment made only of listed tokens is
            // rejected.
            if (TextUtils.isEmpty(comment)) {
                return null;
            }
            // Each isNull guard maps a missing or JSON null value to "", so getString is reached
            // only for present values.
            id = json.isNull("id") ? "" : json.getString("id");
            cid = json.isNull("cid") ? "" : json.getString("cid");
            bid = json.isNull("bid") ? "" : json.getString("bid");
            nick = json.isNull("nick") ? "" : json.getString("nick");
            time = json.isNull("time") ? "" : json.getString("time");
            tag = json.isNull("isClass") ? "" : json.getString("isClass");
            levelName = json.isNull("levelName") ? "" : json.getString("levelName");
            levelCss = json.isNull("levelCss") ? "" : json.getString("levelCss");
            big = json.isNull("big") ? "" : json.getString("big");
            replyID = json.isNull("replyID") ? "" : json.getString("replyID");
            // getInt throws when vipLevel is present but not numeric, which sends the method to
            // its null return.
            vipLevel = json.isNull("vipLevel") ? 0 : json.getInt("vipLevel");
            userType = json.optInt("userType");
            likeNum=json.optInt("likeNum",0);
            type=json.optInt("type",1);

            if(json.optJSONObject("replyComment") !=null){
                JSONObject object = json.optJSONObject("replyComment");
                replyNormalCommentEntity = new NormalCommentEntity();
                replyNormalCommentEntity.bid = object.optString("bid");
                replyNormalCommentEntity.nick = object.optString("nickname");
                replyNormalCommentEntity.time = object.optString("time");
                replyNormalCommentEntity.id = object.optString("pid");
                replyNormalCommentEntity.comment =object.optString("comment");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public void setArrowClickListener(IClickSpanListener arrowClickListener) {
        this.mArrowClickListener = arrowClickListener;
    }

    public void setCommentClickListener(IClickSpanListener commentClickListener) {
        this.mCommentClickListener = commentClickListener;
    }

    public String getShowComment() {
        return mShowComment;
    }

    /**
     * getCommentBuilder overwrites this on every call with a non-empty comment.
     */
    public void setShowComment(String showComment) {
        this.mShowComment = showComment;
    }

    @Override
    public String toString() {
        return "CommentInfo{" +
                "id='" + id + '\'' +
                ", cid='" + cid + '\'' +
                ", bid='" + bid + '\'' +
                ", nick='" + nick + '\'' +
                ", comment='" + comment + '\'' +
                ", time='" + time + '\'' +
                ", tag='" + tag + '\'' +
                ", levelName='" + levelName + '\'' +
                ", levelCss='" + levelCss + '\'' +
                ", big='" + big + '\'' +
                ", replyID='" + replyID + '\'' +
                ", vipLevel=" + vipLevel +
                ", userType=" + userType +
                ", likeNum=" + likeNum +
                ", isShowAll=" + isShowAll +
                ", mCommentClickListener=" + mCommentClickListener +
                ", mArrowClickListener=" + mArrowClickListener +
                ", mShowComment='" + mShowComment + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, with likeNum before vipLevel and userType. The
     * listeners are not written, so an instance recreated from a Parcel has none. The reply is
     * written recursively and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.cid);
        dest.writeString(this.bid);
        dest.writeString(this.nick);
        dest.writeString(this.comment);
        dest.writeString(this.time);
        dest.writeString(this.tag);
        dest.writeString(this.levelName);
        dest.writeString(this.levelCss);
        dest.writeString(this.big);
        dest.writeString(this.replyID);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.vipLevel);
        dest.writeInt(this.userType);
        // Written as one byte; any non-zero byte reads back as true.
        dest.writeByte(this.isShowAll ? (byte) 1 : (byte) 0);
        dest.writeString(this.mShowComment);
        dest.writeInt(this.type);
        dest.writeParcelable(this.replyNormalCommentEntity,flags);
    }

    protected NormalCommentEntity(Parcel in) {
        this.id = in.readString();
        this.cid = in.readString();
        this.bid = in.readString();
        this.nick = in.readString();
        this.comment = in.readString();
        this.time = in.readString();
        this.tag = in.readString();
        this.levelName = in.readString();
        this.levelCss = in.readString();
        this.big = in.readString();
        this.replyID = in.readString();
        this.likeNum = in.readInt();
        this.vipLevel = in.readInt();
        this.userType = in.readInt();
        this.isShowAll = in.readByte() != 0;
        this.mShowComment = in.readString();
        this.type = in.readInt();
        // Uses this class's loader to recreate the nested reply. A null reply reads back as null.
        this.replyNormalCommentEntity = in.readParcelable(NormalCommentEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<NormalCommentEntity> CREATOR = new Parcelable.Creator<NormalCommentEntity>() {
        @Override
        public NormalCommentEntity createFromParcel(Parcel source) {
            return new NormalCommentEntity(source);
        }

        @Override
        public NormalCommentEntity[] newArray(int size) {
            return new NormalCommentEntity[size];
        }
    };
}
