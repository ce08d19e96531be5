/*
 * Carries a list of RecommendInterestTasksBean items and lets Android pass it through a Parcel.
 * writeToParcel writes the list with writeList; the protected Parcel constructor, reached through
 * CREATOR, and readFromParcel both rebuild it by allocating a fresh ArrayList and filling it with
 * readList, with the item class's loader resolving element types. Writing and reading must stay
 * symmetric: any field added to writeToParcel needs a matching read, in the same order, in both
 * read paths.
 */
package com.valberex.tomato.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.valberex.tomato.bean.HomePageResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeInterestTasksBean implements Parcelable {
    private List<HomePageResponse.RecommendInterestTasksBean> recommendInterestTasks;

    public List<HomePageResponse.RecommendInterestTasksBean> getRecommendInterestTasks() {
        return recommendInterestTasks;
    }

    public void setRecommendInterestTasks(List<HomePageResponse.RecommendInterestTasksBean> recommendInterestTasks) {
        this.recommendInterestTasks = recommendInterestTasks;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.recommendInterestTasks);
    }

    /**
     * Replaces any current list with a new one rather than appending to it.
     */
    public void readFromParcel(Parcel source) {
        this.recommendInterestTasks = new ArrayList<HomePageResponse.RecommendInterestTasksBean>();
        source.readList(this.recommendInterestTasks, HomePageResponse.RecommendInterestTasksBean.class.getClassLoader());
    }

    public HomeInterestTasksBean() {
    }

    protected HomeInterestTasksBean(Parcel in) {
        this.recommendInterestTasks = new ArrayList<HomePageResponse.RecommendInterestTasksBean>();
        in.readList(this.recommendInterestTasks, HomePageResponse.RecommendInterestTasksBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeInterestTasksBean> CREATOR = new Parcelable.Creator<HomeInterestTasksBean>() {
        @Override
        public HomeInterestTasksBean createFromParcel(Parcel source) {
            return new HomeInterestTasksBean(source);
        }

        @Override
        public HomeInterestTasksBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new HomeInterestTasksBean[size];
        }
    };
}
