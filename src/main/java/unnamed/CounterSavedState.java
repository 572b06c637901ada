/*
 * Saved view state that carries three ints through a Parcel alongside the parent view's own saved
 * state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class CounterSavedState extends View.BaseSavedState {
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    /**
     * The Parcelable framework uses this to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CounterSavedState> CREATOR = new Creator<CounterSavedState>() {
        @Override
        public CounterSavedState createFromParcel(Parcel source) {
            return new CounterSavedState(source);
        }

        @Override
        public CounterSavedState[] newArray(int size) {
            return new CounterSavedState[size];
        }
    };

    /**
     * The three values start at 0 until the caller sets them.
     */
    public CounterSavedState(Parcelable superState) {
        super(superState);
    }

    private CounterSavedState(Parcel in) {
        // Reads in the same order writeToParcel writes: parent state first, then first, second and
        // third; changing the order on one side only would swap the values.
        super(in);
        this.firstValue = in.readInt();
        this.secondValue = in.readInt();
        this.thirdValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.firstValue);
        out.writeInt(this.secondValue);
        out.writeInt(this.thirdValue);
    }
}
