/*
 * Creates a PhoneAuthMethod through AuthModule.createPhoneAuthMethod from a UserRepository, an
 * AuthRepository and a SessionManager2. The module method it calls is named create rather than
 * provide, but it is handled the same way as the others. get() resolves the three providers, and
 * the static provide rejects a null result with a NullPointerException.
 */
package app.network.b2c;

import com.lorranix.omegatvb2c.PhoneAuthMethod;
import com.lorranix.omegatvb2c.domain.repositories.AuthRepository;
import com.lorranix.omegatvb2c.domain.repositories.UserRepository;
import app.session.SessionManager2;

public final class PhoneAuthMethodFactory implements dagger.internal.Factory<PhoneAuthMethod> {
  private final AuthModule module;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;

  private final javax.inject.Provider<SessionManager2> configProvider;

  public PhoneAuthMethodFactory(AuthModule module, javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<SessionManager2> configProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.configProvider = configProvider;
  }

  public static PhoneAuthMethodFactory create(AuthModule module,
      javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<SessionManager2> configProvider) {
    return new PhoneAuthMethodFactory(module, userRepositoryProvider, authRepositoryProvider, configProvider);
  }

  /**
   * The order matches createPhoneAuthMethod: user repository, auth repository, session manager.
   * All three types differ, so the compiler catches a misordering.
   */
  public static PhoneAuthMethod provide(AuthModule module, UserRepository userRepository,
      AuthRepository authRepository, SessionManager2 config) {
    return dagger.internal.Preconditions.checkNotNull(module.createPhoneAuthMethod(userRepository, authRepository, config), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PhoneAuthMethod get() {
    // UserRepository is resolved first, then AuthRepository, then SessionManager2.
    return provide(module, userRepositoryProvider.get(), authRepositoryProvider.get(), configProvider.get());
  }
}
