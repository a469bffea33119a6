package app.retry;

/**
 * Value class for {@link RetryDelayResponse}, written by hand in the form the AutoValue processor
 * generates (the build runs no annotation processor).
 */
final class AutoValue_RetryDelayResponse extends RetryDelayResponse {

  private final long nextRequestWaitMillis;

  AutoValue_RetryDelayResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public String toString() {
    return "RetryDelayResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RetryDelayResponse) {
      RetryDelayResponse that = (RetryDelayResponse) o;
      return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }
}
