// Stand-in for libGDX's Pool under its shrunk name bc: free (a) resets a Poolable and keeps it for reuse.
package com.badlogic.gdx.utils;

public abstract class bc<T> {
	private final java.util.ArrayList<T> free = new java.util.ArrayList<T>();

	protected abstract T newObject();

	public T obtain() { return free.isEmpty() ? newObject() : free.remove(free.size() - 1); }

	@SuppressWarnings("unchecked")
	public void a(Object object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		if (object instanceof bd) ((bd) object).a();
		free.add((T) object);
	}
}
