/*
 * Receives the tapped menu item's view and its list position.
 */
package com.ixredor.editor.makeupeffect.photo.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {

    public void onItemClick(View caller, int pos);
}
