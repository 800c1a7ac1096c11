package ixnodex.common.retrofit.vo;

/**
 * Gson-mapped spot service information answer: the app reads only its result code and message.
 */
public class SpotServiceInfoVO extends ResultVO {
}
