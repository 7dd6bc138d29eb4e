/*
 * Click handler for a language row's container. It does the same work as the adapter's
 * radio-button handler: it selects the item's code in the adapter, stores the code in the
 * LanguageActivity reached through the adapter's listener, and refreshes the list. The adapter and
 * item are fixed per bind, so a fresh instance is made each time a row is bound.
 */
package app.language;

import android.view.View;

import com.gartavo.detector.metaldetector.metalscanner.LanguageActivity;

import app.ui.LanguageItem;

import java.util.Objects;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageItem item;

    public LanguageClickListener(LanguageAdapter adapter, LanguageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        LanguageItem languageItem = this.item;
        Objects.requireNonNull(languageAdapter);
        languageAdapter.selectLanguage(languageItem.code);
        ((LanguageActivity.LanguageCallback) languageAdapter.listener).activity.selectedLanguage = languageItem.code;
        languageAdapter.notifyDataSetChanged();
    }
}
