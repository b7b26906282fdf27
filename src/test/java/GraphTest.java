/*
 * Tests for Graph and Main: the first test feeds "30" to Main.main through System.in, then reads
 * TestData/testFile.txt under the working directory and checks its header, edges, connectivity and
 * must-pass and deleted sections. The other tests build graphs with graphOf and call isConnected,
 * append and hasEdge directly.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class GraphTest {

	/** A graph over 0..n-1 holding exactly the given edges {a, b}, weight 1. */
	private static Graph graphOf(int n, int[]... edges) {
		// Nodes are added by hand after construction, and each edge goes into both endpoints'
		// lists, so the graph behaves as undirected.
		Graph g = new Graph(0, n - 1);
		for (int i = 0; i < n; i++)
			g.getNodeList().add(new GraphNode(i));
		for (int[] e : edges) {
			g.getNodeList().get(e[0]).insertEdge(new GraphEdge(e[1], 1));
			g.getNodeList().get(e[1]).insertEdge(new GraphEdge(e[0], 1));
		}
		return g;
	}

	private static int[] ints(String line) {
		// Splits on single spaces only, so a doubled space would yield an empty token and parseInt
		// would throw.
		return Arrays.stream(line.trim().split(" ")).mapToInt(Integer::parseInt).toArray();
	}

	@Test
	public void mainWritesConstrainedGraphFile() throws Exception {
		InputStream in = System.in;
		try {
			System.setIn(new ByteArrayInputStream("30\n".getBytes()));
			Main.main(new String[0]);
		} finally {
			// Restores the real stdin even if main throws, so later tests don't read the fake
			// "30".
			System.setIn(in);
		}
		List<String> lines = Files.readAllLines(Paths.get(System.getProperty("user.dir"), "TestData", "testFile.txt"));
		// The header is read as start node, end node count, then the number of edge lines that
		// follow.
		int[] header = ints(lines.get(0));
		assertEquals(0, header[0]);
		assertEquals(30, header[1]);
		int edges = header[2];
		Set<String> edgeSet = new HashSet<String>();
		int[][] read = new int[edges][];
		for (int i = 1; i <= edges; i++) {
			int[] e = ints(lines.get(i));
			assertTrue(e[0] >= 0 && e[0] < 30 && e[1] >= 0 && e[1] < 30 && e[2] >= 1 && e[2] <= 100, lines.get(i));
			edgeSet.add(e[0] + " " + e[1]);
			edgeSet.add(e[1] + " " + e[0]);
			read[i - 1] = e;
		}
		assertTrue(graphOf(30, read).isConnected(), "edges do not connect all 30 nodes");
		// The expected layout after the edge lines is: a blank line, the counts line, "0 29", the
		// must-pass nodes, counts[1] must-pass edges, a blank line, then counts[2] deleted edges
		// to the end of the file.
		assertEquals("", lines.get(edges + 1));
		int[] counts = ints(lines.get(edges + 2));
		assertEquals("0 29", lines.get(edges + 3));
		int[] must = ints(lines.get(edges + 4));
		assertEquals(3, counts[0]);
		assertEquals(3, must.length);
		assertEquals(3, Arrays.stream(must).filter(x -> x >= 0 && x < 30).distinct().count());
		assertTrue(counts[1] >= 2 && counts[2] >= 1);
		List<String> mustEdges = lines.subList(edges + 5, edges + 5 + counts[1]);
		assertEquals("", lines.get(edges + 5 + counts[1]));
		List<String> deleted = lines.subList(edges + 6 + counts[1], lines.size());
		assertEquals(counts[2], deleted.size());
		for (String e : mustEdges)
			assertTrue(edgeSet.contains(e), e);
		for (String e : deleted) {
			assertTrue(edgeSet.contains(e), e);
			int[] d = ints(e);
			// A deleted edge must not also be a must-pass edge, in either direction.
			assertFalse(mustEdges.contains(d[0] + " " + d[1]) || mustEdges.contains(d[1] + " " + d[0]), e);
		}
	}

	@Test
	public void isConnectedFindsUnreachedNodeAndJoinsIt() {
		Graph g = graphOf(3, new int[] { 0, 1 });
		assertFalse(g.isConnected());
		// The loop ends only once isConnected returns true, so it relies on a false result
		// changing the graph; afterwards node 2 must have gained a neighbour.
		while (!g.isConnected())
			;
		assertFalse(g.getNodeList().get(2).getList().isEmpty());
	}

	@Test
	public void appendJoinsNodesAndCountsEdges() {
		Graph first = new Graph(0, 9);
		first.createConnectedGraph();
		Graph second = new Graph(10, 19);
		second.createConnectedGraph();
		first.append(second);
		assertEquals(20, first.getNodeNum());
		assertEquals(19, first.getEnd_no());
		int edges = 0;
		for (GraphNode node : first.getNodeList())
			for (GraphEdge e : node.getList())
				if (node.getNo() < e.getEnd_no())
					edges++;
		assertEquals(edges, first.getEdgeNum());
	}

	@Test
	public void hasEdgeMatchesEitherDirection() {
		Graph g = graphOf(3, new int[] { 0, 1 }, new int[] { 1, 2 });
		Graph.Edge forward = null, backward = null, other = null;
		// Builds Edge objects until all three kinds have appeared, so the test depends on the
		// constructor yielding varied edges.
		while (forward == null || backward == null || other == null) {
			Graph.Edge e = g.new Edge();
			if (e.getNo() == 0)
				forward = e;
			else if (e.getNo() == 1 && e.getEnd_no() == 0)
				backward = e;
			else
				other = e;
		}
		ArrayList<Graph.Edge> list = new ArrayList<Graph.Edge>(List.of(forward));
		// The list holds an edge from node 0; backward runs from 1 to 0, so a match is expected
		// with the endpoints reversed.
		assertTrue(g.hasEdge(list, backward));
		assertFalse(g.hasEdge(list, other));
	}
}
