/*
 * Hilt builder that takes one service, checks that it was given, and creates the service component
 * from the singleton component.
 */
package app.builder;

import android.app.Service;

import app.component.ServiceComponentImpl;
import app.component.SingletonComponent2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the service component for one service; kind is the selector its caller passes. */
public final class ServiceBuilder implements ServiceComponentBuilder {
  public final SingletonComponent2 singletonCImpl;

  public final int kind;

  public Service service;

  public ServiceBuilder(SingletonComponent2 singletonCImpl, int kind) {
    this.singletonCImpl = singletonCImpl;
    this.kind = kind;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    // A null service throws at once, before build is reached.
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    // Throws IllegalStateException if service was never set, so service must be called before
    // build.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonCImpl);
  }
}
