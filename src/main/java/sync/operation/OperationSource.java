package sync.operation;

import sync.utilities.Utilities;

import sync.query.QueryParams;

/**
 * Defines a data change.
 *
 */
public class OperationSource {

  public enum SourceType {
    User,
    Server
  }

  /** Predefined OperationSource for user-initiated changes */
  public static final OperationSource userSource =
      new OperationSource(SourceType.User, null, false);
  /** Predefined OperationSource for server change events */
  public static final OperationSource serverSource =
      new OperationSource(SourceType.Server, null, false);

  /** Type of the data change */
  public final SourceType sourceType;
  /**
   * If tagged, query parameters that identify the operation. null if sourceType == User or if not
   * tagged
   */
  public final QueryParams queryParams;
  /**
   * Whether the change is tagged with query parameters; only server sources can be tagged
   */
  public final boolean tagged;

  public OperationSource(SourceType sourceType, QueryParams queryParams, boolean tagged) {
    this.sourceType = sourceType;
    this.queryParams = queryParams;
    this.tagged = tagged;

    // Only server sources may be tagged. Constructing a tagged user source fails this assertion.
    Utilities.hardAssert(!tagged || this.isServerSource());
  }

  /**
   * The only factory here that produces tagged = true. It is always a server source and carries
   * the query that identifies the change.
   */
  public static OperationSource forServerTaggedQuery(QueryParams queryParams) {
    return new OperationSource(SourceType.Server, queryParams, true);
  }

  public QueryParams getQueryParams() {
    return queryParams;
  }

  public boolean isServerSource() {
    return this.sourceType == SourceType.Server;
  }

  public boolean isUserSource() {
    return this.sourceType == SourceType.User;
  }

  public boolean isTagged() {
    return this.tagged;
  }

  @Override
  public String toString() {
    return "OperationSource{"
        + "source="
        + this.sourceType
        + ", queryParams="
        + this.queryParams
        + ", tagged="
        + this.tagged
        + "}";
  }
}
