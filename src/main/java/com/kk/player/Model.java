/*
 * Runtime retention lets FastPlayers read it by reflection; on a field whose type is not FastPlay
 * it is ignored.
 */
package com.kk.player;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a FastPlay field that FastPlayers.initialization fills with a backend of the given kind.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Model {
    MediaEvent value();
}
