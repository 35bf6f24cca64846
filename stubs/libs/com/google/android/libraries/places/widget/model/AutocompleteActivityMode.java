// Stand-in for the Places SDK's AutocompleteActivityMode (see api.Places for why); the stand-in activity looks
// the same in both modes.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
