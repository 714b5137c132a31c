package wheel;

/**
 * Told the index of the entry a wheel has settled on.
 */
public interface OnWheelChangedListener {
    void onChanged(int index);
}
