// Stand-in for Material's DropdownMenuEndIconDelegate (invented name).
package endicon;

import android.widget.AutoCompleteTextView;

public abstract class DropdownIconDelegate extends IconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
}
