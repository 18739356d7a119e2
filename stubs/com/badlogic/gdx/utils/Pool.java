// Stand-in for libGDX's Pool: free resets a Poolable and keeps it for reuse; obtain reuses a freed object or makes a new one.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	private final java.util.ArrayList<T> freeObjects = new java.util.ArrayList<T>();

	protected abstract T newObject();

	public T obtain() { return freeObjects.isEmpty() ? newObject() : freeObjects.remove(freeObjects.size() - 1); }

	@SuppressWarnings("unchecked")
	public void free(Object object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		if (object instanceof Poolable) ((Poolable) object).reset();
		freeObjects.add((T) object);
	}

	/** An object that a Pool resets when it is freed. */
	public interface Poolable {
		void reset();
	}
}
