/*
 * Callbacks for an edit session: start, completion, and smooth and white value changes.
 */
package com.ixredor.editor.makeupeffect.photo.Interface;

public interface SmoothImageFragmentListener {

    void OnEditCompleted();
    void onEditStarted();
    void onSmoothChanged(float value);
    void onWhiteChanged(float value);
}
