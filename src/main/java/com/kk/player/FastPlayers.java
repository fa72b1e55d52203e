/*
 * initialization walks the class chain from the runtime class up to, but not including, Object,
 * and passes each matching field's annotation kind to create. create maps the MediaEvent to one of
 * FastPlayFactory's three makers. Fields are overwritten on every call, so calling it twice
 * replaces the backends with new ones.
 */
package com.kk.player;

import com.kk.player.internal.FastPlay;
import com.kk.player.internal.FastPlayFactory;

import java.lang.reflect.Field;

/**
 * Fills the @Model fields of an object with new backends from FastPlayFactory.
 */
public final class FastPlayers {

    private FastPlayers() {
    }

    /**
     * Each FastPlay field of target and its superclasses that carries @Model gets its own backend,
     * named after the class declaring the field. Call it before the fields are used.
     */
    public static void initialization(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Model model = field.getAnnotation(Model.class);
                // Fields without @Model, or whose type can't hold a FastPlay, are skipped silently
                // rather than failing.
                if (model == null || !FastPlay.class.isAssignableFrom(field.getType()))
                    continue;
                // Needed so that private fields can be set.
                field.setAccessible(true);
                try {
                    field.set(target, create(model.value(), type.getSimpleName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static FastPlay create(MediaEvent event, String name) {
        switch (event) {
            case VIDEO:
                return FastPlayFactory.createSurfacePlayer(name);
            case EFFECT:
                return FastPlayFactory.createSoundPlayer(name);
            // AUDIO gets the MediaPlayer backend, and so would any constant added without its own
            // case.
            default:
                return FastPlayFactory.createMediaPlayer(name);
        }
    }
}
