/*
 * Fills the injectable fields of a MusicService that already exists, using five providers. The
 * constructor or create() only stores the providers. injectMembers then calls get() on each one
 * and passes the value to a static setter that writes the matching field directly. Because the
 * setters assign fields from another class, MusicService must keep those fields non-private and
 * visible within this package.
 */
package com.zalbera.zalbera.musicPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<SimpleExoPlayer> mExoPlayerProvider;

  private final Provider<AudioAttributes> mAttrsProvider;

  private final Provider<DefaultHttpDataSourceFactory> dataSourceFactoryHTTPProvider;

  private final Provider<DefaultDataSourceFactory> defaultDataSourceProvider;

  private final Provider<MusicSource> musicSourceProvider;

  /**
   * Providers are stored unresolved, so building this injector creates no player, attributes,
   * factories or music source.
   */
  public MusicService_MembersInjector(Provider<SimpleExoPlayer> mExoPlayerProvider,
      Provider<AudioAttributes> mAttrsProvider,
      Provider<DefaultHttpDataSourceFactory> dataSourceFactoryHTTPProvider,
      Provider<DefaultDataSourceFactory> defaultDataSourceProvider,
      Provider<MusicSource> musicSourceProvider) {
    this.mExoPlayerProvider = mExoPlayerProvider;
    this.mAttrsProvider = mAttrsProvider;
    this.dataSourceFactoryHTTPProvider = dataSourceFactoryHTTPProvider;
    this.defaultDataSourceProvider = defaultDataSourceProvider;
    this.musicSourceProvider = musicSourceProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<SimpleExoPlayer> mExoPlayerProvider, Provider<AudioAttributes> mAttrsProvider,
      Provider<DefaultHttpDataSourceFactory> dataSourceFactoryHTTPProvider,
      Provider<DefaultDataSourceFactory> defaultDataSourceProvider,
      Provider<MusicSource> musicSourceProvider) {
    return new MusicService_MembersInjector(mExoPlayerProvider, mAttrsProvider, dataSourceFactoryHTTPProvider, defaultDataSourceProvider, musicSourceProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // Fields are set in this order: player, audio attributes, HTTP factory, default factory, music
    // source. Each provider's get() runs once per call, so whether two services share an object
    // depends on how that provider is scoped.
    injectMExoPlayer(instance, mExoPlayerProvider.get());
    injectMAttrs(instance, mAttrsProvider.get());
    injectDataSourceFactoryHTTP(instance, dataSourceFactoryHTTPProvider.get());
    injectDefaultDataSource(instance, defaultDataSourceProvider.get());
    injectMusicSource(instance, musicSourceProvider.get());
  }

  public static void injectMExoPlayer(MusicService instance, SimpleExoPlayer mExoPlayer) {
    // Assigns the value as given with no null check, so a null from a provider would be stored
    // unchanged.
    instance.mExoPlayer = mExoPlayer;
  }

  public static void injectMAttrs(MusicService instance, AudioAttributes mAttrs) {
    instance.mAttrs = mAttrs;
  }

  public static void injectDataSourceFactoryHTTP(MusicService instance,
      DefaultHttpDataSourceFactory dataSourceFactoryHTTP) {
    // Can be called on its own to replace only this field, for example in a test, without going
    // through injectMembers.
    instance.dataSourceFactoryHTTP = dataSourceFactoryHTTP;
  }

  public static void injectDefaultDataSource(MusicService instance,
      DefaultDataSourceFactory defaultDataSource) {
    instance.defaultDataSource = defaultDataSource;
  }

  public static void injectMusicSource(MusicService instance, MusicSource musicSource) {
    instance.musicSource = musicSource;
  }
}
