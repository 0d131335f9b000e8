/*
 * Creates TemplateRepository instances from a context provider and an HTTP client provider, then
 * runs the members injector on each new instance. Each call to get or newInstance builds a fresh
 * object; create is the static entry point for building the factory.
 */
package com.privetix.universaltemplate.data;

import android.content.Context;

import com.welretra.kit.http.HttpClient;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateRepositoryFactory implements Factory<TemplateRepository> {
	private final MembersInjector<TemplateRepository> membersInjector;
	private final Provider<Context> contextProvider;
	private final Provider<HttpClient> settingsProvider;

	@Override
	public TemplateRepository get() {
		return newInstance();
	}

	public TemplateRepositoryFactory(
			MembersInjector<TemplateRepository> membersInjector, 
			Provider<Context> contextProvider, 
			Provider<HttpClient> settingsProvider) {  
		// These asserts only run when the JVM has assertions turned on; otherwise a null provider
		// fails later, in newInstance.
		assert membersInjector != null;
		this.membersInjector = membersInjector;  
		assert contextProvider != null;
		this.contextProvider = contextProvider;  
		assert settingsProvider != null;
		this.settingsProvider = settingsProvider;
	}
	
	public TemplateRepository newInstance() {
		TemplateRepository instance = new TemplateRepository(contextProvider.get(), settingsProvider.get());
		// Member injection runs after construction, so injected fields are not yet set inside the
		// constructor.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<TemplateRepository> create(
			MembersInjector<TemplateRepository> membersInjector, 
			Provider<Context> contextProvider, 
			Provider<HttpClient> settingsProvider) {    
		return new TemplateRepositoryFactory(membersInjector, contextProvider, settingsProvider);
	}
}
