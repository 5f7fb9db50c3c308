// Stand-in for Minecraft's Text: a literal string with a style; equal when both are.
package net.minecraft;

import java.util.function.UnaryOperator;

public record class_2561(String getString, class_2583 style) {
    public static class_2561 method_43470(String text) {
        return new class_2561(text, new class_2583(null));
    }

    public class_2561 method_27694(UnaryOperator<class_2583> styler) {
        return new class_2561(getString, styler.apply(style));
    }

    @Override
    public String toString() {
        return getString + (style.color() == null ? "" : String.format(" colour %06X", style.color()));
    }
}
