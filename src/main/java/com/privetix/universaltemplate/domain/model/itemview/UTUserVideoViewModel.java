/*
 * Item model combining a video card with a user. The card is split into card, thumbnail and play
 * info parts, and the user into base, thumbnail, score, authentication, URL, stats and detail
 * parts; an isRight flag completes the model. The parts are protected so subclasses such as
 * UTIdolDynamicViewModel can reach them. Those subclasses append their own parcel data after
 * everything written here. Only getters are exposed for the parts, while isRight has both a getter
 * and a setter.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.universaltemplate.domain.model.pojo.user.User;
import com.privetix.universaltemplate.domain.model.pojo.user.UserAuthentic;
import com.privetix.universaltemplate.domain.model.pojo.user.UserDetail;
import com.privetix.universaltemplate.domain.model.pojo.user.UserScore;
import com.privetix.universaltemplate.domain.model.pojo.user.UserStats;
import com.privetix.universaltemplate.domain.model.pojo.user.UserThumb;
import com.privetix.universaltemplate.domain.model.pojo.user.UserUrl;
import com.privetix.universaltemplate.domain.model.pojo.video.Card;
import com.privetix.universaltemplate.domain.model.pojo.video.CardPlayInfo;
import com.privetix.universaltemplate.domain.model.pojo.video.CardThumb;

public class UTUserVideoViewModel extends UTViewModel implements Parcelable {

    protected Card card;
    protected CardThumb cardThumb;
    protected CardPlayInfo cardPlayInfo;

    protected User user;
    protected UserThumb userThumb;
    protected UserScore userScore;
    protected UserAuthentic userAuthentic;
    protected UserUrl userUrl;
    protected UserStats userStats;
    protected UserDetail userDetail;

    private boolean isRight;

    public UTUserVideoViewModel() {
    }

    /**
     * Reads the base fields first. Then come the ten parts in fixed order (card, card thumb, play
     * info, user, user thumb, score, authentic, URL, stats, detail) and then the flag.
     * writeToParcel must keep the same order, and subclasses rely on this class's data ending
     * exactly after the flag byte.
     */
    protected UTUserVideoViewModel(Parcel in) {
        super(in);
        // readParcelable finds each part's class from the name stored by writeParcelable; a part
        // written as null reads back as null, so any getter here may return null.
        card = in.readParcelable(Card.class.getClassLoader());
        cardThumb = in.readParcelable(CardThumb.class.getClassLoader());
        cardPlayInfo = in.readParcelable(CardPlayInfo.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        userThumb = in.readParcelable(UserThumb.class.getClassLoader());
        userScore = in.readParcelable(UserScore.class.getClassLoader());
        userAuthentic = in.readParcelable(UserAuthentic.class.getClassLoader());
        userUrl = in.readParcelable(UserUrl.class.getClassLoader());
        userStats = in.readParcelable(UserStats.class.getClassLoader());
        userDetail = in.readParcelable(UserDetail.class.getClassLoader());
        isRight = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(card, flags);
        dest.writeParcelable(cardThumb, flags);
        dest.writeParcelable(cardPlayInfo, flags);

        dest.writeParcelable(user, flags);
        dest.writeParcelable(userThumb, flags);
        dest.writeParcelable(userScore, flags);
        dest.writeParcelable(userAuthentic, flags);
        dest.writeParcelable(userUrl, flags);
        dest.writeParcelable(userStats, flags);
        dest.writeParcelable(userDetail, flags);
        // The flag is the last value this class writes; data from subclasses such as
        // UTIdolDynamicViewModel follows it.
        dest.writeByte((byte) (isRight ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTUserVideoViewModel> CREATOR = new Creator<UTUserVideoViewModel>() {
        @Override
        public UTUserVideoViewModel createFromParcel(Parcel in) {
            return new UTUserVideoViewModel(in);
        }

        @Override
        public UTUserVideoViewModel[] newArray(int size) {
            return new UTUserVideoViewModel[size];
        }
    };

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean isRight) {
        this.isRight = isRight;
    }

    public Card getCard() {
        return card;
    }

    public CardThumb getCardThumb() {
        return cardThumb;
    }

    public CardPlayInfo getCardPlayInfo() {
        return cardPlayInfo;
    }

    public User getUser() {
        return user;
    }

    public UserThumb getUserThumb() {
        return userThumb;
    }

    public UserScore getUserScore() {
        return userScore;
    }

    public UserAuthentic getUserAuthentic() {
        return userAuthentic;
    }

    public UserUrl getUserUrl() {
        return userUrl;
    }

    public UserStats getUserStats() {
        return userStats;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
