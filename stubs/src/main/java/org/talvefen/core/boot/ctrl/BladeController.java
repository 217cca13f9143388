package org.talvefen.core.boot.ctrl;

/**
 * Stand-in for the outside framework org.talvefen.core, which no registry serves: the base of the controllers.
 */
public class BladeController {
}
