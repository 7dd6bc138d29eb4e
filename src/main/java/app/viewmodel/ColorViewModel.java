package app.viewmodel;

import app.theme.MetalTheme;

import d.q.h0;
import d.q.u;

public class ColorViewModel extends h0 {
    /**
     * Final, so every reader shares one instance, which starts at GRAY.
     */
    public final u<MetalTheme> color = new u<>(MetalTheme.GRAY);
}
