package com.renberia.app.base;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Marks a View field that the base classes fill with {@code rootView.findViewById(id)} before the
 * subclass hooks run.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoFindViewId {
    int id();

    /**
     * Fills every annotated field of the target's class and its superclasses from rootView.
     * A view that the layout lacks leaves the field null.
     */
    final class Injector {
        private Injector() {
        }

        public static void inject(Object target, View rootView) {
            if (target == null || rootView == null) return;
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AutoFindViewId a = field.getAnnotation(AutoFindViewId.class);
                    if (a == null) continue;
                    View view = rootView.findViewById(a.id());
                    if (view != null && !field.getType().isInstance(view)) continue;
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
