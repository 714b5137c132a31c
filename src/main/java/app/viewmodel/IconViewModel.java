/*
 * Maps any integer to one of five drawable resources for each icon family (mood, activity,
 * glucose) by taking it modulo 5, so icons repeat in a cycle as the index grows; items holds the
 * list of text styles for the screen.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;
import app.model3.TextStyle;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class IconViewModel extends NavigationViewModel {
    public MutableLiveData<List<TextStyle>> items = new MutableLiveData<>();

    /**
     * Example: i = 7 gives 7 % 5 = 2, so ga; i = 5 gives 0, so the default g9. A negative i leaves
     * a negative remainder in Java, such as -1, which also falls to the default.
     */
    public static final int getMoodIcon(int i) {
        return switch (i % 5) {
            case 1 -> R.drawable.g_;
            case 2 -> R.drawable.ga;
            case 3 -> R.drawable.gb;
            case 4 -> R.drawable.gc;
            default -> R.drawable.g9;
        };
    }

    /**
     * Same cycle of five as getMoodIcon, over the g4 to g8 set.
     */
    public static final int getActivityIcon(int i) {
        return switch (i % 5) {
            case 1 -> R.drawable.g5;
            case 2 -> R.drawable.g6;
            case 3 -> R.drawable.g7;
            case 4 -> R.drawable.g8;
            default -> R.drawable.g4;
        };
    }

    public static final int getGlucoseIcon(int i) {
        return switch (i % 5) {
            case 1 -> R.drawable.j9;
            case 2 -> R.drawable.j_;
            case 3 -> R.drawable.ja;
            case 4 -> R.drawable.jb;
            default -> R.drawable.j8;
        };
    }
}
