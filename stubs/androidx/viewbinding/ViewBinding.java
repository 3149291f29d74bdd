// Stand-in for androidx.viewbinding's ViewBinding (not served here): the generated binding classes
// implement it, overriding getRoot() with their own root type.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
