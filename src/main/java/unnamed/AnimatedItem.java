package unnamed;

/**
 * An item that changes over time; its tick is called on every paint of its screen.
 */
public abstract class AnimatedItem extends Item {
}
