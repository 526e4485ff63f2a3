package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import frame.view.RtlImageView;

/**
 * Holds the views of the developer screen: the back icon and title, two switches and five option
 * rows. Each field is final and assigned once in the constructor.
 */
public abstract class DeveloperLayoutBinding extends androidx.databinding.i_2 {

    public final RtlImageView imageIcon;
    public final LinearLayout rootLayout;
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final TextView titleText;

    /**
     * The rows share a type and are matched only by position, as are the two switches.
     */
    public DeveloperLayoutBinding(androidx.databinding.DataBindingComponent component, View root,
            RtlImageView imageIcon, LinearLayout rootLayout, RelativeLayout rowOne, RelativeLayout rowTwo,
            RelativeLayout rowThree, RelativeLayout rowFour, RelativeLayout rowFive, SwitchCompat switchFirst,
            SwitchCompat switchSecond, TextView titleText) {
        super(root, 0, component);
        this.imageIcon = imageIcon;
        this.rootLayout = rootLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.titleText = titleText;
    }
}
