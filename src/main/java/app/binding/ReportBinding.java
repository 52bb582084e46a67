/*
 * Holds thirteen view references as public final fields, filled by one of three constructors that
 * each match a different layout shape. Every constructor assigns every field, as Java requires for
 * final fields, so adding a field means updating all three. Fields typed View take whichever
 * widget a layout supplies in that slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinex.adapp.ui.view.BarChartView;
import com.belvinex.adapp.ui.view.ProgressRingView;

public final class ReportBinding {
    public final LinearLayout chartContainer;
    /**
     * Typed View because the constructors pass a BarChartView or a LinearLayout here, so callers
     * must cast knowing which constructor built the binding.
     */
    public final View chartView;
    public final View rowOne;
    public final View listView;
    public final View ringView;
    public final TextView correctText;
    public final TextView wrongText;
    public final TextView totalText;
    public final TextView accuracyText;
    public final TextView streakText;
    public final View rowTwo;

    /**
     * Matches a ConstraintLayout root and binds by position, not by name: aboutIcon becomes
     * rowOne, rankCard chartContainer, scoreNum scoreText, scoreUnit rankText, wrongList listView,
     * practiceAllBtn ringView, studyTime streakText and practiceWrongBtn rowTwo.
     */
    public ReportBinding(ConstraintLayout rootView,
                         ImageView aboutIcon,
                         LinearLayout rankCard,
                         BarChartView chart,
                         TextView scoreNum,
                         TextView scoreUnit,
                         RecyclerView wrongList,
                         ProgressRingView practiceAllBtn,
                         TextView correctCount,
                         TextView wrongCount,
                         TextView totalCount,
                         TextView accuracyCount,
                         TextView studyTime,
                         TextView practiceWrongBtn) {
        this.rowOne = aboutIcon;
        this.chartContainer = rankCard;
        this.chartView = chart;
        this.scoreText = scoreNum;
        this.rankText = scoreUnit;
        this.listView = wrongList;
        this.ringView = practiceAllBtn;
        this.correctText = correctCount;
        this.wrongText = wrongCount;
        this.totalText = totalCount;
        this.accuracyText = accuracyCount;
        this.streakText = studyTime;
        this.rowTwo = practiceWrongBtn;
    }

    /**
     * Matches a ScrollView root where rowOne, chartView, rowTwo, listView and ringView are all
     * LinearLayouts, so chartView here is not a chart widget.
     */
    public ReportBinding(ScrollView rootView, TextView scoreText, TextView rankText,
                         LinearLayout chartContainer, LinearLayout rowOne, LinearLayout chartView,
                         LinearLayout rowTwo, LinearLayout listView, LinearLayout ringView,
                         TextView correctText, TextView wrongText, TextView totalText,
                         TextView accuracyText, TextView streakText) {
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.chartContainer = chartContainer;
        this.rowOne = rowOne;
        this.chartView = chartView;
        this.rowTwo = rowTwo;
        this.listView = listView;
        this.ringView = ringView;
        this.correctText = correctText;
        this.wrongText = wrongText;
        this.totalText = totalText;
        this.accuracyText = accuracyText;
        this.streakText = streakText;
    }

    /**
     * Matches a ScrollView root where chartView is a BarChartView and rowOne, rowTwo, listView and
     * ringView are TextViews.
     */
    public ReportBinding(ScrollView rootView, TextView scoreText, TextView rankText,
                         BarChartView chartView, TextView correctText, TextView wrongText,
                         TextView totalText, LinearLayout chartContainer, TextView accuracyText,
                         TextView streakText, TextView rowTwo, TextView rowOne,
                         TextView listView, TextView ringView) {
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.chartView = chartView;
        this.correctText = correctText;
        this.wrongText = wrongText;
        this.totalText = totalText;
        this.chartContainer = chartContainer;
        this.accuracyText = accuracyText;
        this.streakText = streakText;
        this.rowTwo = rowTwo;
        this.rowOne = rowOne;
        this.listView = listView;
        this.ringView = ringView;
    }

    /**
     * Declared after the constructors, which Java allows; each constructor still assigns both.
     */
    public final TextView scoreText;
    public final TextView rankText;
}
