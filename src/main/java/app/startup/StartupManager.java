/*
 * Runs the initializers named in the app's metadata bundle, creating each one once and creating
 * its dependencies before it. discoverInitializers keeps each metadata key whose value equals the
 * startup_package string, loads it as a class and keeps it if it implements Initializer. It then
 * calls doInitialize on each kept class. doInitialize walks dependencies() depth first and caches
 * every create result in createdInstances, so a shared dependency is created only once. A set of
 * the classes still in progress, shared across one discovery pass, detects cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import app.media.util.MediaUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupManager
{
	public static final Object lock = new Object();
	/**
	 * The field is volatile so that threads reading it outside the lock see a fully constructed
	 * object.
	 */
	public static volatile StartupManager instance;

	public final Context appContext;
	public final HashSet initializerClasses;
	public final HashMap createdInstances;

	public StartupManager(Context context)
	{
		// Only the application context is kept, so the singleton holds no narrower context that
		// was passed in.
		appContext = context.getApplicationContext();
		initializerClasses = new HashSet();
		createdInstances = new HashMap();
	}

	/**
	 * Once the instance exists, the context given to later calls is ignored.
	 */
	public static StartupManager getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (lock)
			{
				if (instance == null)
				{
					instance = new StartupManager(context);
				}
			}
		}
		return instance;
	}


	public final void discoverInitializers(Bundle metadata) {
		String expectedPackage = appContext.getString(R.string.startup_package);
		if (metadata != null) {
			try {
				HashSet hashSet = new HashSet();
				Iterator it = metadata.keySet().iterator();
				while (it.hasNext()) {
					String str = (String) it.next();
					if (expectedPackage.equals(metadata.getString(str, null))) {
						// A matching key that names no loadable class raises
						// ClassNotFoundException, which is rethrown as StartupException.
						Class cls = Class.forName(str);
						// Loaded classes that do not implement Initializer are skipped without
						// error.
						if (Initializer.class.isAssignableFrom(cls)) {
							initializerClasses.add(cls);
						}
					}
				}
				// The set also keeps classes found by earlier calls; those are already cached and
				// are returned without being created again.
				Iterator it2 = initializerClasses.iterator();
				while (it2.hasNext()) {
					doInitialize((Class) it2.next(), hashSet);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	public final Object doInitialize(Class clazz, HashSet hashSet) {
		boolean traceEnabled = MediaUtils.isTraceEnabled();
		try {
			if (traceEnabled) {
				Trace.beginSection(clazz.getSimpleName());
			}
			// Suppose A depends on B and B depends on A. A and then B enter the set, so the nested
			// call for A throws here, and the catch below wraps it in StartupException.
			if (hashSet.contains(clazz)) {
				throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
			}
			Object returnObject;
			// A class that is already cached is returned as is, without a new instance.
			if (!this.createdInstances.containsKey(clazz)) {
				hashSet.add(clazz);
				try {
					Initializer initializer = (Initializer) clazz.getDeclaredConstructor().newInstance();
					List list = initializer.dependencies();
					if (!list.isEmpty()) {
						Iterator it = list.iterator();
						while (it.hasNext()) {
							Class depClass = (Class) it.next();
							if (!this.createdInstances.containsKey(depClass)) {
								doInitialize(depClass, hashSet);
							}
						}
					}
					returnObject = initializer.create(this.appContext);
					// The class leaves the in-progress set only after its create call succeeds.
					hashSet.remove(clazz);
					this.createdInstances.put(clazz, returnObject);
				} catch (Throwable th) {
					throw new StartupException(th);
				}
			} else {
				returnObject = this.createdInstances.get(clazz);
			}
			return returnObject;
		} finally {
			Trace.endSection();
		}
	}
}
